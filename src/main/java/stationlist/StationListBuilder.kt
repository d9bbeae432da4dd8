package stationlist

import app.ui.station.StationItem
import app.ui.station.StationItemBase

/**
 * The stations among built rows, numbered from 0 with the count of stations after each.
 */
class StationListBuilder {
    fun build(rows: List<StationItemBase>): ArrayList<StationItem> {
        val stations = ArrayList(rows.filterIsInstance<StationItem>())
        stations.forEachIndexed { index, station ->
            station.position.index = index
            station.position.remaining = stations.size - index - 1
        }
        return stations
    }
}
