package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.evmerio.widgets.HeaderDataZobInfo
import cz.melterel.etd.evmerio.test.R

/**
 * The header top line's binding (layout fragment_header_top_line with header_new_tjr), written by
 * hand as the data-binding generator would. What the layout's expressions showed is drawn by the
 * [binder] a HeaderViewBinder sets; [invalidateAll] draws it again.
 */
class FragmentHeaderTopLineBinding(val root: LinearLayout) {
    val xmlHeaderNewTjr = HeaderNewTjrBinding(root.findViewById(R.id.xml_header_new_tjr))
    /** The mode spinner and the GPS accuracy warning (layout header_top_line). */
    val data = app.databinding.HeaderTopLineBinding(root.findViewById(R.id.header_top_line))
    /** The GPS status icon (GpsStatusCallback sets it). */
    val gpsStatusView: location.GpsStatusView = root.findViewById(R.id.gps_status_view)
    val spChooseSpeedometers: Spinner = root.findViewById(R.id.sp_choose_speedometers)
    val groupTrainLength: Group = root.findViewById(R.id.group_train_length)
    val headerFirebase = HeaderFirebaseBinding(root.findViewById(R.id.header_firebase))
    val tvTrainLength: TextView = root.findViewById(R.id.tv_train_length)
    val tvBrakePercent: TextView = root.findViewById(R.id.tv_brake_percent)

    var binder: (() -> Unit)? = null

    /** The layout's variable topLine: the train length and brake percentage (UiActionHandler kind 7). */
    var topLineInfo: HeaderDataZobInfo? = null
        private set

    fun setTopLine(topLine: HeaderDataZobInfo?) {
        topLineInfo = topLine
        invalidateAll()
    }

    fun invalidateAll() {
        binder?.invoke()
    }

    class HeaderNewTjrBinding(val root: View) {
        val gpsButton: ImageButton = root.findViewById(R.id.gps_button)
        val eraButton: ImageButton = root.findViewById(R.id.era_button)
        val resetPositionButton: ImageButton = root.findViewById(R.id.reset_position_button)
    }

    /** The panel of the last notification message (its text, button text and the ZOB button). */
    class HeaderFirebaseBinding(val root: View) {
        val title: TextView = root.findViewById(R.id.title)
        val subtitle: TextView = root.findViewById(R.id.subtitle)
        val btnOpenZobActivity: Button = root.findViewById(R.id.btn_open_zob_activity)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHeaderTopLineBinding {
            val root = inflater.inflate(R.layout.fragment_header_top_line, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentHeaderTopLineBinding(root)
        }
    }
}
