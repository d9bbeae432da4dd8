package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Formats a found train's departure and arrival time for its card. */
object DateFormatter {
    fun formatDate(date: Date): String = SimpleDateFormat("HH:mm", Locale.GERMAN).format(date)

    /** Now as milliseconds since local midnight, the unit of the timetable rows' times. */
    fun now(): Int {
        val calendar = Calendar.getInstance()
        return ((calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 60 +
            calendar.get(Calendar.SECOND)) * 1000 + calendar.get(Calendar.MILLISECOND)
    }
}
