package app.ui.station

/**
 * Highlight state of a timetable row
 */
class TimeFormat {
    var highlighted = false
    var marked = false
    /** The row's times are shown with seconds; a tap on its kilometre column switches this. */
    var flag = false
}
