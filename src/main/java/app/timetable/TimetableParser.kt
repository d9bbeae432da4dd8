package app.timetable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.search2.RouteScreenLauncher
import app.search2.TrainSearchRoute
import app.spo.model.SpoRecord
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import renveza.RenveZaActions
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

    /**
     * The "Jízdní řády" route's screen in lowered form: the train search (TrainSearchRoute; online
     * or offline as isOnline says, on any width), restarted through RouteScreenLauncher.
     */
    @JvmStatic
    fun searchRoute(
        searchViewModel: SearchFragmentViewModel,
        settingsViewModel: SettingsFragmentViewModel,
        isOnline: Boolean,
        compact: Boolean,
        actions: RenveZaActions,
        spoViewModel: SPOTracksViewModel,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.startRestartGroup(1493207461)
        composableLambdaInstance(1493207462, true, @Composable {
            TrainSearchRoute(searchViewModel, isOnline, actions, spoViewModel)
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(
            RouteScreenLauncher(searchViewModel, settingsViewModel, isOnline, compact, actions, spoViewModel, changed)
        )
    }
}
