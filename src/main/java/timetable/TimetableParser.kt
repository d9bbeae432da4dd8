package timetable

import app.spo.model.FilterType
import app.spo.model.SpoRecord
import cz.melterel.etd.xmlttp.model.SPOValidity
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

object TimetableParser {

    private fun toMillis(text: String?): Long? = text?.let {
        runCatching {
            LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S"))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }.getOrNull()
    }

    /**
     * A validity is excluded when it does not touch the reference day of its currentTime, widened
     * by the next day ([withNextDay]) and the previous day ([withPreviousDay]).
     */
    @JvmStatic
    fun isExcluded(validity: SPOValidity, withNextDay: Boolean, withPreviousDay: Boolean): Boolean {
        val calendar = Calendar.getInstance()
        if (validity.currentTime != 0L) calendar.timeInMillis = validity.currentTime
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val dayStart = calendar.timeInMillis - if (withPreviousDay) 86400000L else 0L
        val dayEnd = calendar.timeInMillis + (if (withNextDay) 2 else 1) * 86400000L - 1
        val from = toMillis(validity.validFrom) ?: 0L
        val to = toMillis(validity.validTo) ?: Long.MAX_VALUE
        return to < dayStart || from > dayEnd
    }

    /** Records with at least one validity left for the filter. */
    @JvmStatic
    fun filterRecords(records: List<SpoRecord>, filterType: FilterType): ArrayList<SpoRecord> =
        ArrayList(records.filter { it.getValidities(filterType, it.displayToday).isNotEmpty() })

    /** Activation times ("yyyy-MM-dd'T'HH:mm:ss") as epoch millis. */
    @JvmStatic
    fun parseTime(time: String): Long =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMAN).parse(time)?.time ?: 0L
}
