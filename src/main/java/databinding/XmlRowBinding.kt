package databinding

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.ui.station.RailCrossStationItem
import app.ui.station.SortOrder
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel

/**
 * Binding of the columns every timetable row includes as `content`, written by hand as the
 * data-binding generator would: setItem fills the km, name and time columns, setRowCallback sends
 * the column taps to the fragment's view model.
 */
class XmlRowContentBinding(@JvmField val root: View) {
    @JvmField val column6: View = root.findViewById(R.id.column6)
    @JvmField val composeView: ComposeView = root.findViewById(R.id.composeView)
    @JvmField val tvBrake: TextView = root.findViewById(R.id.tvBrake)
    @JvmField val tvBrake1: TextView = root.findViewById(R.id.tvBrake1)
    @JvmField val tvBrake2: TextView = root.findViewById(R.id.tvBrake2)
    @JvmField val tvTrainSpeed: TextView = root.findViewById(R.id.tvTrainSpeed)
    @JvmField val tvKm: TextView = root.findViewById(R.id.tvKm)
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvArrival: TextView = root.findViewById(R.id.tvArrival)
    @JvmField val tvDeparture: TextView = root.findViewById(R.id.tvDeparture)
    @JvmField val ivTtpInfo: View = root.findViewById(R.id.ivTtpInfo)

    private var sorting: SortOrder? = null
    private var item: StationItemBase? = null
    private var rowCallback: XmlFragmentViewModel? = null

    fun setSorting(sorting: SortOrder?) {
        this.sorting = sorting
    }

    fun setItem(item: StationItemBase?) {
        this.item = item
        tvKm.text = item?.kmPositionFormatted ?: ""
        tvName.text = item?.getDisplayName() ?: ""
        if (item is StationItem) {
            // A kilometre tap switches the times to show their seconds (TimeFormat.flag).
            val seconds = item.timeFormat.flag
            val arrival = item.rowColumns.columnArrival
            val departure = item.rowColumns.columnDeparture
            tvArrival.text = if (seconds && arrival.arrivText.isNotEmpty()) arrival.arrivText + ":" + arrival.secondText else arrival.arrivText
            tvDeparture.text = if (seconds && departure.departureText.isNotEmpty()) departure.departureText + ":" + departure.secondText else departure.departureText
        } else {
            tvArrival.text = ""
            tvDeparture.text = ""
        }
        // The TTP info shows on a station with TTP table 3a rows.
        ivTtpInfo.visibility = if (item is StationItem && item.hasTtpImages) View.VISIBLE else View.GONE
    }

    fun setRowCallback(rowCallback: XmlFragmentViewModel?) {
        this.rowCallback = rowCallback
        tvKm.setOnClickListener { val row = item; if (row != null) this.rowCallback?.onKilometerColumnClicked(row) }
        tvArrival.setOnClickListener { val row = item; if (row is StationItem) this.rowCallback?.onArrivalColumnClicked(row) }
        tvDeparture.setOnClickListener { val row = item; if (row is StationItem) this.rowCallback?.onDepartureColumnClicked(row) }
        // The TTP info: of the arrival, else of the departure, else of the passing.
        ivTtpInfo.setOnClickListener {
            val row = item
            if (row is StationItem) when {
                row.rowColumns.columnArrival.arrivText.isNotEmpty() -> this.rowCallback?.onTtpArrivalInfoClicked(row)
                row.rowColumns.columnDeparture.departureText.isNotEmpty() -> this.rowCallback?.onTtpDepartureInfoClicked(row)
                else -> this.rowCallback?.onTtpPassingInfoClicked(row)
            }
        }
        // A crossing row's tap marks the crossing operated, a second one clears it.
        root.setOnClickListener { val row = item; if (row is RailCrossStationItem) this.rowCallback?.onRailCrossingClicked(row) }
    }
}

/**
 * Binding of a timetable row layout (item_xml*, item_spo): the included `content` columns and the
 * layout's variables item, rowCallback, sorting and spoOperation.
 */
open class XmlRowBinding(@JvmField val root: View) {
    @JvmField val content: XmlRowContentBinding = XmlRowContentBinding(root.findViewById(R.id.content))

    private var spoOperation: SPOXMLViewModel? = null

    fun setSorting(sorting: SortOrder?) = content.setSorting(sorting)

    fun setItem(item: StationItemBase?) = content.setItem(item)

    fun setRowCallback(rowCallback: XmlFragmentViewModel?) = content.setRowCallback(rowCallback)

    fun setSpoOperation(spoOperation: SPOXMLViewModel?) {
        this.spoOperation = spoOperation
    }
}
