package app.ui.station

/**
 * Where a row stands in the shown list: positions.indexes are the adapter positions it was laid
 * out at, the last one being where the list scrolls to for it.
 */
class RowEvents {
    val positions = RowPositions()
}

class RowPositions {
    val indexes = ArrayList<Int>()
}
