package app.station

import app.ui.station.SortOrder

/**
 * Where the current row comes from; the header's mode spinner lists them in this order.
 */
enum class LocationSource {
    GPS,
    TIME,
    MANUAL;

    /** The row order before the driver picks one: from the first station of the route. */
    fun defaultSortOrder(): SortOrder = SortOrder.ASC
}
