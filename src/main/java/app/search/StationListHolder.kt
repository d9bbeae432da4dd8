package app.search

import app.ui.station.StationItem
import app.ui.station.StationItemBase
import movement.StationMover

/**
 * The XML timetable's station list as XmlFragmentViewModel holds it (its mapHolder; the first commit has
 * this role merged into AppHelper, whose other constructors are copies of library internals): [holder] is
 * the StationMover that moves the list's current row, and [addItem] makes a row that the user picked by
 * hand (manual mode) the current one.
 */
class StationListHolder(val holder: StationMover?) {
    fun addItem(item: StationItemBase) {
        if (item is StationItem) holder?.moveTo(item, false)
    }
}
