package dates

import java.util.Calendar
import java.util.Date

object DateHelper {
    /** The start (midnight) of the day of [date]: the earliest day a date range's end may be picked on. */
    @JvmStatic
    fun minDateFrom(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }
}
