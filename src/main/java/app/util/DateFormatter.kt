package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a found train's departure and arrival time for its card. */
object DateFormatter {
    fun formatDate(date: Date): String = SimpleDateFormat("HH:mm", Locale.GERMAN).format(date)
}
