package app.timetable

import app.spo.model.SpoRecord
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.TimetableEntry
import java.time.LocalTime
import java.util.Locale

/** Times of the timetable XML ("HH:mm:ss"). */
object TimetableParser {

    /** "HH:mm" of a time, or "" when there is none. */
    @JvmStatic
    fun formatTime(time: String?): String = time?.take(5) ?: ""

    /** Milliseconds since midnight, or -1 when the time is missing or unreadable. */
    @JvmStatic
    fun parseTime(time: String?): Long =
        time?.let { runCatching { LocalTime.parse(it).toSecondOfDay() * 1000L }.getOrNull() } ?: -1L

    /** A stay ("HH:mm:ss") in milliseconds, or -1 when missing or unreadable. */
    @JvmStatic
    fun parseDurationMillis(duration: String?): Int = parseTime(duration).toInt()

    /**
     * The SPO records shown at a point: null when there are none. busyStops are the stops of the
     * route the records are read against.
     */
    @JvmStatic
    fun parseSpoRecords(records: List<SpoRecord>, point: Point, busyStops: List<TimetableEntry>): ArrayList<SpoRecord>? =
        if (records.isEmpty()) null else ArrayList(records)

    /** A km position ("12.3") with three decimals ("12.300"); other text is kept as it is. */
    @JvmStatic
    fun formatKmPosition(kmPosition: String): String =
        kmPosition.toDoubleOrNull()?.let { String.format(Locale.US, "%.3f", it) } ?: kmPosition
}
