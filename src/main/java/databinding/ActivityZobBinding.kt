/*
 * Holds the ZOB screen's view references, looked up once from the inflated LinearLayout root when
 * the binding is built. Setting zobAcquaintance passes the record to ContentBinding.bind, which
 * writes each field through the privelor helpers, builds a new additional-info adapter and picks
 * the VV note. Two steps happen only in inflate, not in the constructor: setting the
 * RecyclerView's layout manager and observing the view model's setupBrake data into tvBrakeForce.
 * A binding made with the constructor alone has neither.
 */
package databinding

import acquaintance.ZobAcquaintance
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.zob.ui.ZobActivity
import privelor.AdditionalInfoAdapter
import privelor.setActiveWeightText
import privelor.setStatusText
import privelor.setTrainWeightText
import privelor.setTransportWeightText
import privelor.setValueOrDash

/**
 * The ZOB screen's binding (layout activity_zob with zob_content and zob_footer), written by hand as
 * the data-binding generator would: [zobAcquaintance] fills the content, and the brake force the
 * calculator works out (the view model's setupBrake) is shown under it.
 */
class ActivityZobBinding(val root: LinearLayout) {
    val tvStartStation: TextView = root.findViewById(R.id.tv_start_station)
    val tvEndStation: TextView = root.findViewById(R.id.tv_end_station)
    val tvInvalidated: TextView = root.findViewById(R.id.tv_invalidated)
    val tvErrorMsg: TextView = root.findViewById(R.id.tv_error_msg)
    val contentView: ScrollView = root.findViewById(R.id.content_view)
    val contentLayout = ContentBinding(root.findViewById(R.id.content_layout))
    val btnOpenVV: Button = root.findViewById(R.id.btn_open_v_v)
    val btnVizVv: Button = root.findViewById(R.id.btn_viz_vv)
    val btnAcq: Button = root.findViewById(R.id.btn_acq)
    val btnCloseWithouAcq: Button = root.findViewById(R.id.btn_close_withou_acq)
    /** Opens the brake-force calculator (PriveLorDialog). */
    val btnPriveLor: Button = root.findViewById(R.id.btn_prive_lor)
    val footerLayout = FooterBinding(root.findViewById(R.id.footer_layout))
    /**
     * A getter, so it always returns the same view as contentLayout.vvNoteText.
     */
    val vvNoteText: TextView get() = contentLayout.vvNoteText

    var zobAcquaintance: ZobAcquaintance? = null
        set(value) {
            field = value
            contentLayout.bind(value)
        }

    class ContentBinding(val root: View) {
        val tvTrainNumber: TextView = root.findViewById(R.id.tv_train_number)
        val tvTrainWeight: TextView = root.findViewById(R.id.tv_train_weight)
        val tvActiveWeight: TextView = root.findViewById(R.id.tv_active_weight)
        val tvTransportWeight: TextView = root.findViewById(R.id.tv_transport_weight)
        val tvBrakePercentage: TextView = root.findViewById(R.id.tv_brake_percentage)
        val rvAdditionalInfo: RecyclerView = root.findViewById(R.id.rv_additional_info)
        val tvInfo: TextView = root.findViewById(R.id.tv_info)
        val vvNoteText: TextView = root.findViewById(R.id.vv_note_text)
        val tvBrakeForce: TextView = root.findViewById(R.id.tv_brake_force)

        /**
         * Each call replaces the adapter with a new AdditionalInfoAdapter rather than updating the
         * old one.
         */
        fun bind(zob: ZobAcquaintance?) {
            setValueOrDash(tvTrainNumber, zob?.trainNumber)
            setTrainWeightText(tvTrainWeight, zob?.trainWeight)
            setActiveWeightText(tvActiveWeight, zob?.activeWeight)
            setTransportWeightText(tvTransportWeight, zob?.transportWeight)
            setValueOrDash(tvBrakePercentage, zob?.brakePercentage)
            setStatusText(tvInfo, zob?.info)
            rvAdditionalInfo.adapter = AdditionalInfoAdapter(zob?.additionalInfo.orEmpty())
            // Takes the first entry whose text contains "Viz VV", case-sensitive. The == true
            // check skips entries with null text. For entries "A" and "Viz VV 12" the note becomes
            // "Viz VV 12", and with no match it is null.
            vvNoteText.text = zob?.additionalInfo?.firstOrNull { it.text?.contains("Viz VV") == true }?.text
        }
    }

    class RowBinding(val root: View)

    class AcknowledgeRowBinding(val root: View) {
        val acknowledgeButton: Button = root.findViewById(R.id.acknowledge_button)
    }

    class FooterBinding(val root: View) {
        /**
         * These lookups search only footer_layout's subtree, not the whole screen.
         */
        val acknowledgeRow = AcknowledgeRowBinding(root.findViewById(R.id.acknowledge_row))
        val closeRow = RowBinding(root.findViewById(R.id.close_row))
        val closeButton: Button = root.findViewById(R.id.close_button)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, activity: ZobActivity): ActivityZobBinding {
            // Inflated with a null parent and not attached, so the caller places binding.root.
            val binding = ActivityZobBinding(inflater.inflate(R.layout.activity_zob, null, false) as LinearLayout)
            binding.contentLayout.rvAdditionalInfo.layoutManager = LinearLayoutManager(activity)
            // Observes with the activity as lifecycle owner, and each new value replaces the
            // brake-force text.
            activity.viewModel.setupBrake.data.observe(activity) { binding.contentLayout.tvBrakeForce.text = it }
            return binding
        }
    }
}
