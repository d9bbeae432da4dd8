package app.ui.station

/**
 * Index of a row in the list sorted ascending and descending
 */
data class PositionInList(var ascPosition: Int, var descPosition: Int)
