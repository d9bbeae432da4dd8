/*
 * Inflates the timetable header and resolves its views, including three nested sub-bindings, once
 * at construction. The only text written here is by setHeaderData, which fills the train number,
 * route, brake and times from one HeaderData and clears all four when given null; the other views
 * are left for callers to fill.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import app.evmerio.widgets.HeaderData
import cz.melterel.etd.evmerio.test.R

/**
 * The timetable header's binding (layout fragment_header with header_track, header_speed and
 * header_info), written by hand as the data-binding generator would. The root is the header
 * group whose children follow one visibility flag.
 */
class HeaderBinding(val root: LinearLayout) {
    /**
     * Same object as root, so hiding the group hides every header child with one visibility
     * change.
     */
    val headerGroup: LinearLayout = root
    val headerTrack = HeaderTrackBinding(root.findViewById(R.id.header_track))
    val speedLayout = HeaderSpeedBinding(root.findViewById(R.id.speed_layout))
    val headerInfo = HeaderInfoBinding(root.findViewById(R.id.header_info))
    val imgTrackFragmentHeader: ImageView = root.findViewById(R.id.img_track_fragment_header)
    val radioGroupTrackFragmentHeader: RadioGroup = root.findViewById(R.id.radio_group_track_fragment_header)
    val headerStatus: ImageView = root.findViewById(R.id.header_status)
    val tvDelayHeaderFragment: TextView = root.findViewById(R.id.tv_delay_header_fragment)
    val pdfButton: ImageButton = root.findViewById(R.id.pdf_button)
    val screenshotView: View = root.findViewById(R.id.screenshot_view)
    val headerTrainNumber: TextView = root.findViewById(R.id.header_train_number)
    val headerRoute: TextView = root.findViewById(R.id.header_route)
    val headerWayBrake: TextView = root.findViewById(R.id.header_way_brake)
    val headerTimes: TextView = root.findViewById(R.id.header_times)
    /**
     * Reuses the current station binding nested in FragmentHeaderNormalBinding for the included
     * current_station view.
     */
    val currentStation = FragmentHeaderNormalBinding.CurrentStationBinding(root.findViewById(R.id.current_station))
    val tvPositionHeaderFragment: TextView = root.findViewById(R.id.tv_position_header_fragment)

    /** The headerData variable: the train number, route, brake and times. */
    fun setHeaderData(data: HeaderData?) {
        headerTrainNumber.text = data?.trainNumber
        // Two fields are joined with a spaced dash: startPoint A and endPoint B give "A - B". The
        // null check is explicit because a template over data?.startPoint would still produce text
        // for null data.
        headerRoute.text = if (data == null) null else "${data.startPoint} - ${data.endPoint}"
        headerWayBrake.text = data?.wayBrake
        headerTimes.text = if (data == null) null else "${data.departure} - ${data.arrival}"
    }

    class HeaderTrackBinding(val root: View) {
        val trackText: TextView = root.findViewById(R.id.track_text)
        val trainText: TextView = root.findViewById(R.id.train_text)
    }

    class HeaderSpeedBinding(val root: View) {
        val currentSpeedView: TextView = root.findViewById(R.id.current_speed_view)
        val referenceSpeedView: TextView = root.findViewById(R.id.reference_speed_view)
    }

    class HeaderInfoBinding(val root: View) {
        val headerText: TextView = root.findViewById(R.id.header_text)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HeaderBinding {
            // The layout's root must be a LinearLayout for the cast; the parent only supplies
            // layout params until the optional addView below.
            val root = inflater.inflate(R.layout.fragment_header, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return HeaderBinding(root)
        }
    }
}
