package app.transport

/**
 * Station name with its position in the timetable
 */
data class TimetableItem(val name: String, val position: Int, val offset: Int)
