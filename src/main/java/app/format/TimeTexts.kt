package app.format

import java.util.concurrent.TimeUnit

/**
 * Time spans as the ride's logs and header show them.
 */
object TimeTexts {
    /** Total minutes and seconds, e.g. 3,725,000 ms gives "62 min, 05 sec". */
    @JvmStatic
    fun formatMinutesSeconds(millis: Int): String = formatMinutesSeconds(millis.toLong())

    @JvmStatic
    fun formatMinutesSeconds(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%02d min, %02d sec", minutes, seconds)
    }

    /** A time of day in ms since midnight as hours and minutes with seconds, e.g. "08:05:30". */
    @JvmStatic
    fun formatMinutesSecondsPair(millis: Int): String {
        val duration = millis.toLong()
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}

fun formatMinutesSeconds(millis: Long): String = TimeTexts.formatMinutesSeconds(millis)
