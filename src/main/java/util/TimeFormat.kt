package util

/** A timetable time "HH:mm:ss" as "HH:mm". */
fun formatTime(time: String): String = time.take(5)
