package app.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.DailyValidityView
import cz.melterel.etd.xmlttp.model.DailyValidity
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** Dates of the SPO validities (SpoRecordViews): the timetable XML's "yyyy-MM-dd HH:mm:ss.S" texts. */
object DateFormatter {

    /** Epoch millis of a validity bound; null when the text is not in the XML's format. */
    @JvmStatic
    fun parseDateToMillis(text: String): Long? = runCatching {
        LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S"))
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }.getOrNull()

    /** Epoch millis as "d.M.yyyy HH:mm" (for the log). */
    @JvmStatic
    fun reformatDate(millis: Long): String =
        SimpleDateFormat("d.M.yyyy HH:mm", Locale.getDefault()).format(Date(millis))

    /** A date as "d.M.yyyy" (the admin search's date range). */
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("d.M.yyyy", Locale.getDefault()).format(date)

    /** One daily window of a validity, "from - to" (app.ui.DailyValidityView draws it). */
    @Composable
    fun formatDailyValidity(dailyValidity: DailyValidity, textSize: Int) {
        DailyValidityView(dailyValidity, textSize, currentComposer, 0)
    }
}
