package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.evmerio.widgets.CurrentStationData
import app.evmerio.widgets.HeaderDataTemp
import cz.melterel.etd.evmerio.test.R

/**
 * The NORMAL_XML header's binding (layout fragment_header_normal with its current-station part),
 * written by hand as the data-binding generator would: the headerData variable fills the title and
 * line, the current station part's station variable fills the station's name and times.
 */
class FragmentHeaderNormalBinding(val root: LinearLayout) {
    val headerLayout: LinearLayout = root
    val headerTitle: TextView = root.findViewById(R.id.header_title)
    val headerLine: TextView = root.findViewById(R.id.header_line)
    val layoutCurrentStation = CurrentStationBinding(root.findViewById(R.id.layout_current_station))
    val tvSpeed: TextView = root.findViewById(R.id.tv_speed)
    val tvDelay: TextView = root.findViewById(R.id.tv_delay)
    private var headerData: HeaderDataTemp? = null

    fun setHeaderData(data: HeaderDataTemp?) {
        headerData = data
        invalidateAll()
    }

    /** Re-evaluates the layout from its variables. */
    fun invalidateAll() {
        headerTitle.text = headerData?.title
        headerLine.text = headerData?.lineName
        layoutCurrentStation.invalidateAll()
    }

    class CurrentStationBinding(val root: View) {
        val stationName: TextView = root.findViewById(R.id.current_station_name)
        val arrival: TextView = root.findViewById(R.id.current_station_arrival)
        val departure: TextView = root.findViewById(R.id.current_station_departure)
        val stay: TextView = root.findViewById(R.id.current_station_stay)
        private var station: CurrentStationData? = null

        fun setStation(data: CurrentStationData?) {
            station = data
            invalidateAll()
        }

        /** The station variable under the name the timetable header's observer sets it by. */
        fun setStationData(data: CurrentStationData?) = setStation(data)

        fun invalidateAll() {
            stationName.text = station?.stationName
            arrival.text = station?.arrivalTime
            departure.text = station?.departureTime
            stay.text = station?.stayTime
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHeaderNormalBinding {
            val root = inflater.inflate(R.layout.fragment_header_normal, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentHeaderNormalBinding(root)
        }
    }
}
