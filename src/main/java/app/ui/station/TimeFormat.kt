package app.ui.station

/**
 * Highlight state of a timetable row
 */
class TimeFormat {
    var highlighted = false
    var marked = false
}
