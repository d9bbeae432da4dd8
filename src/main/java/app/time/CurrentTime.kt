package app.time

import java.util.Calendar

/**
 * Time of day now in milliseconds since local midnight, the unit of the timetable's arrival,
 * departure and stay columns.
 */
fun currentTimeOfDayMillis(): Int {
    val calendar = Calendar.getInstance()
    return ((calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 60 +
        calendar.get(Calendar.SECOND)) * 1000 + calendar.get(Calendar.MILLISECOND)
}
