package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of the search screen's lists: a train's validity days and a favourite train's last search. */
object DateFormatter {
    /** A favourite train's last search, e.g. "16.12.2026 14:05". */
    fun formatDate(millis: Long): String = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMAN).format(Date(millis))

    /** A found train's validity day, e.g. "16.12.". */
    fun format(millis: Long): String = SimpleDateFormat("dd.MM.", Locale.GERMAN).format(Date(millis))
}
