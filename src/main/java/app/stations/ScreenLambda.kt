/*
 * Holds several screens' Compose bodies, chosen by kind. Each invocation takes a Composer and an
 * Int of change flags, skips when nothing changed, and otherwise wraps its body in
 * composableLambdaInstance and invokes it. Kind 0 lists a StationDialogFragment's stations and
 * highlights one near the current position. Kind 1 shows owner as plain text, kind 2 shows it as a
 * styled title, kind 3 builds a PDFActivity's filter content, and any other kind puts a hosted
 * screen in a scaffold. owner must have the type its kind casts to, or the cast throws.
 */
package app.stations

import android.location.Location
import android.util.Log
import app.garmin.ui.LambdaAction
import app.bugreport.screenshot.ScreenshotsFragment as HostedScreen
import app.spo.model.FilterType
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.stationlist.StationItemList
import app.speedometer.dialogs.ScreenContent as ScreenContentLambda
import app.ui.scaffold.ScaffoldComposable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * Composable bodies; [kind] selects which one runs and what [owner] holds.
 */
class ScreenLambda(private val kind: Int, private val owner: Any?) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The group is skipped only when the flags masked with 0xb equal 2 and the
                // composer allows skipping: flags 2 give 2 and may skip, while flags 3 give 3 and
                // recompose. The other kinds use the same test.
                if ((p2 as Number).toInt() and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                composableLambdaInstance(899447693, true, @Composable {
                val fragment = owner as StationDialogFragment
                // The rows are RideUiState.stationItems; the position is the last PositionEvent.
                val stations = fragment.viewModel.uiState.stationItems.observeAsState()
                val currentLoc: Location? = fragment.viewModel.fileOpenedSender.positionEvent.value?.location
                // Only StationItem rows are kept, so indices here differ from indices in the full
                // list.
                val stationItems = (stations.value as List<*>?)?.filterIsInstance<StationItem>()
                // The full list goes to findClosestIndex, which measures every row, so the match
                // back into stationItems is made by name rather than by index.
                val sr70 = fragment.findClosestIndex(stations.value as List<StationItemBase>?, currentLoc)
                // This is -1 when the list is null or when no filtered row has that name.
                val selectedIndex = stationItems?.indexOfFirst { it.distanceSettings.stationName == sr70 } ?: -1
                if (stationItems != null) {
                    StationItemList(stationItems, selectedIndex, LambdaAction(4, fragment))
                }
                }).invoke(composer, 0)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                composableLambdaInstance(899447694, true, @Composable { Text(owner as String) }).invoke(composer, 0)
                }
            }
            2 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                // A MainDestination route is its own title.
                val title = owner as String
                val fontSize = 16.sp
                val fontWeight = FontWeight.Black
                composableLambdaInstance(899447695, true, @Composable {
                Text(title, color = colorResource(R.color.color_cdt_blue), fontSize = fontSize, fontWeight = fontWeight)
                }).invoke(composer, 0)
                }
            }
            3 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                composableLambdaInstance(899447696, true, @Composable {
                val activity = owner as PDFActivity
                val filterState = activity.spoViewModel.state.collectAsState()
                val syncLiveData = activity.viewModel.etcsSyncController?.syncLiveData
                var syncState: State<Any?>? = null
                // The optional observeAsState sits in its own replace group, so the slots after it
                // line up the same way whether or not syncLiveData is null.
                composer.startReplaceGroup(186627501)
                if (syncLiveData != null) {
                    syncState = syncLiveData.observeAsState(true)
                }
                composer.endReplaceGroup()
                // Until isBusy has a value, the screen counts as loading.
                val isLoading = activity.viewModel.isBusy.observeAsState().value as Boolean? ?: true
                val isOfflineMode = activity.viewModel.allowEtcs
                // This is true when the sync state is true, which is its initial value, or when
                // the allow_etcs preference is false; with no sync controller, only the preference
                // decides.
                val etcsFinished = (syncState != null && syncState.value as Boolean)
                    || !activity.getSharedPreferences("shared_pref_2", 0).getBoolean("allow_etcs", true)
                val appliedFilter = filterState.value as FilterType
                (owner as PDFActivity).showFilterContent(isOfflineMode, etcsFinished, appliedFilter, isLoading, LambdaAction(17, owner))
                }).invoke(composer, 0)
                }
            }
            else -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                val screen = owner as HostedScreen
                val content = d0.f_2.c(-1200769770, ScreenContentLambda(2, screen), composer)
                composableLambdaInstance(899447697, true, @Composable {
                    ScaffoldComposable(false, false) { content.invoke(currentComposer, 0) }
                }).invoke(composer, 0)
                }
            }
        }
    }
}

/**
 * Returns the sr70 code of the first station at or after the one closest to [currentLoc], or "" if none.
 */
private fun StationDialogFragment.findClosestIndex(stations: List<StationItemBase>?, currentLoc: Location?): String {
    Log.d("ZSTDialogScreen", "findClosestIndex called with loc: $currentLoc")
    if (stations == null || currentLoc == null) return ""
    // Every row, StationItem or not, is measured; an empty list gives -1, which the loop below
    // clamps to 0, so the loop does not run.
    val closestIndex = stations.withIndex().minByOrNull { it.value.location.distanceTo(currentLoc) }?.index ?: -1
    // The search walks forward from the closest row: with rows [other, StationItem A] and the
    // other row closest, the result is A's stationName.
    for (i in maxOf(closestIndex, 0) until stations.size) {
        val station = stations[i]
        if (station is StationItem) {
            return station.distanceSettings.stationName
        }
    }
    // This is reached only when no StationItem lies at or after the closest row.
    Log.d("ZSTDialogScreen", "findClosestIndex: $closestIndex")
    return ""
}
