/*
 * Shows a dialog that lists station details read by key: the additional data pair plus two
 * parcelable lists. Up to three sections are built in a fixed order: station info, tab3a, then
 * tab3b. Each section is added only when it has content and starts with a TtphrLine header taken
 * from a string resource. The mixed list is handed to a TimeoutDialog adapter. Tapping the root
 * view dismisses the dialog.
 */
package app.station

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.setDialogWidthPercent
import app.evmerio.widgets.DataPair
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.xmlttp.fragments.xml.AdditionalDataParcelable

class StationInfoDialogFragment :
    DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val parentView = inflater.inflate(R.layout.dialog_info_station, container, false)

        val ttpRecyleView = parentView.findViewById<RecyclerView>(R.id.rv_ttp_dialog)
        val tvStationInfo = parentView.findViewById<TextView>(R.id.tv_zst_info)

        val tab3aList = getParcelableArrayListX<Tab3aParcelable>("ttptab3aList")

        val tab3bList = getParcelableArrayListX<Tab3bParcelable>("ttptab3bList")

        val stationInfo = getParcelableX<AdditionalDataParcelable>("stationInfo")

        // A missing argument or missing pair gives empty strings, so the text view is cleared and
        // the info section is left out.
        val stationInfoText  = stationInfo?.additionalData?.first ?: ""
        val dialogText = stationInfo?.additionalData?.second ?: ""

        tvStationInfo.text = stationInfoText

        ttpRecyleView.layoutManager = LinearLayoutManager(requireContext())

        // Holds headers and data items of different types, which is why it is typed Any.
        val list = arrayListOf<Any>()
        if (dialogText.isNotEmpty()) {
            list.add(TtphrLine(getString(R.string.dialog_info_station_station_info)))
            list.add(DataPair(dialogText))
        }

        if (tab3aList != null && tab3aList.isNotEmpty()) {
            list.add(TtphrLine(getString(R.string.dialog_info_station_tab3a_title)))
            list.addAll(tab3aList)
        }
        if (tab3bList != null && tab3bList.isNotEmpty()) {
            list.add(TtphrLine(getString(R.string.dialog_info_station_tab3b_title)))
            // Only the tab3b section has this extra item between its header and its rows.
            list.add(NoOpProvider())
            list.addAll(tab3bList)
        }

        ttpRecyleView.adapter = TimeoutDialog(list, this)

        parentView.setOnClickListener { dismiss() }

        // The title feature is requested before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return parentView
    }

    override fun onResume() {
        super.onResume()
        // The width is applied on every resume, after super.onResume().
        setDialogWidthPercent(80)
    }

}
