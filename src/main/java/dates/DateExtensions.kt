package dates

import java.util.Calendar

/**
 * Whether [timestamp] falls within the day of this time (or today when it is 0) moved by
 * [dayShift] days; a timestamp of 0 or less never matches.
 */
fun Long.isWithinDay(timestamp: Long, dayShift: Int): Boolean {
    if (timestamp <= 0L) return false
    val calendar = Calendar.getInstance()
    if (this != 0L) calendar.timeInMillis = this
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    calendar.add(Calendar.DAY_OF_YEAR, dayShift)
    val dayStart = calendar.timeInMillis
    return timestamp in dayStart..dayStart + 86399999L
}
