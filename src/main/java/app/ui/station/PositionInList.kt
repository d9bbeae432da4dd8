package app.ui.station

/**
 * Index of a row in the list sorted ascending and descending
 */
data class PositionInList(var ascPosition: Int, var descPosition: Int) {
    constructor() : this(0, 0)

    /** The row's index in the ascending list (0 = the first row). */
    val value: Int
        get() = ascPosition

    /** The row's index from the start of the list. */
    var index: Int
        get() = ascPosition
        set(value) { ascPosition = value }

    /** How many rows follow it (its index in the descending list). */
    var remaining: Int
        get() = descPosition
        set(value) { descPosition = value }

    /** The row's index in the descending list, as the row hand-off numbers it. */
    var reverseIndex: Int
        get() = descPosition
        set(value) { descPosition = value }
}
