package app.ui.station

/**
 * Highlight state of a timetable row, and flag: the km column shows the time format instead
 * (toggled by a tap on the km column)
 */
class TimeFormat {
    var highlighted = false
    var marked = false
    /** The row's times are shown with seconds; a tap on its kilometre column switches this. */
    var flag = false

    /** The same highlight under the name the highlight controller reads. */
    @get:JvmName("getIsHighlighted") @set:JvmName("setIsHighlighted")
    var isHighlighted: Boolean
        get() = highlighted
        set(value) { highlighted = value }
}
