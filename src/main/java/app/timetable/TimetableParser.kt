package app.timetable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.garmin.ui.MultiContent
import app.spo.data.showValidityColumn
import app.spo.model.FilterType
import app.ui.spoRecordItem
import uihelpers.SpoRecordContent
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

    /**
     * An SPO record's detail (app.ui.spoRecordItem, its validity ranges and its additional text). Default bit 1: no
     * [modifier].
     */
    @JvmStatic
    fun scaffoldContent(record: SpoRecord, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        composableLambdaInstance(-1524816023, true, @Composable {
            Column(if (defaults and 2 != 0) Modifier else modifier ?: Modifier) {
                spoRecordItem(1, 0, currentComposer, null, record, false)
                showValidityColumn(spoRecord = record, filterType = FilterType.NONE)
                SpoRecordContent(record, Modifier)
            }
        }).invoke(composer, changed)
    }

    /** A closable panel: its close button, which calls [onClose]. It restarts through MultiContent kind 2. */
    @JvmStatic
    fun timetableContent(changed: Int, composer: Composer, onClose: () -> Unit, modifier: Modifier) {
        val restartComposer = composer.startRestartGroup(-1524816024)
        composableLambdaInstance(-1524816025, true, @Composable {
            Box(modifier) { IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) { Icon(Icons.Filled.Close, null) } }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(MultiContent(modifier, onClose, changed))
    }
}
