package app.map

import app.ui.station.StationItemBase

/**
 * The rows built so far, in order (the row builder registers each row it makes).
 */
class RowRegistry {
    val rows = ArrayList<StationItemBase>()

    fun register(row: StationItemBase) {
        rows.add(row)
    }

    fun add(row: StationItemBase) = register(row)
}
