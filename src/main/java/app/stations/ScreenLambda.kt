package app.stations

import android.location.Location
import android.util.Log
import app.garmin.ui.LambdaAction
import app.main.compose.MainDestination
import app.screens.HostedScreen
import app.spo.model.FilterType
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.ui.common.UiHelpers
import app.ui.content.ScreenContentLambda
import app.ui.host.ContentHost
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * Composable bodies; [kind] selects which one runs and what [owner] holds.
 */
class ScreenLambda(private val kind: Int, private val owner: Any?) : Function2<Any?, Any?, Unit> {
    /**
     * Every branch casts p1 to V.t_2 and p2 to Number, so other argument types throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as V.t_2
                // This skip test masks with 0xb and compares to 2, unlike the station headers.
                if ((p2 as Number).toInt() and 0xb == 2 && composer.G()) {
                    composer.V()
                } else {
                val fragment = owner as StationDialogFragment
                val stations = helpers.A_2.N(fragment.viewModel.stationSource.stations, composer)
                val currentLoc: Location? = fragment.viewModel.locationSource.location
                // Only StationItem entries are kept, so indices here differ from those in the full
                // list.
                val stationItems = (stations.value as List<*>?)?.filterIsInstance<StationItem>()
                val sr70 = fragment.findClosestIndex(stations.value as List<StationItemBase>?, currentLoc)
                // findClosestIndex scans the unfiltered list, so it returns a name rather than an
                // index. Matching on that name keeps the selection right. The result is -1 when
                // the list is null or no name matches.
                val selectedIndex = stationItems?.indexOfFirst { it.distanceSettings.stationName == sr70 } ?: -1
                // Nothing is emitted while the station list is still null.
                if (stationItems != null) {
                    UiHelpers.StationList(stationItems, selectedIndex, LambdaAction(4, fragment), composer, 8)
                }
                }
            }
            1 -> {
                val composer = p1 as V.t_2
                if ((p2 as Number).toInt() and 0xb == 2 && composer.G()) {
                    composer.V()
                } else {
                T.b5_2.b(owner as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070)
                }
            }
            2 -> {
                val composer = p1 as V.t_2
                if ((p2 as Number).toInt() and 0xb == 2 && composer.G()) {
                    composer.V()
                } else {
                val title = (owner as MainDestination).title
                val fontSize = Za.a_2.L(16)
                val fontWeight = V0.k_2.r
                T.b5_2.b(title, null, Jb.l_2.Y(R.color.color_cdt_blue, composer), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 199680, 0, 131026)
                }
            }
            3 -> {
                val composer = p1 as V.t_2
                if ((p2 as Number).toInt() and 0xb == 2 && composer.G()) {
                    composer.V()
                } else {
                val activity = owner as PDFActivity
                val filterState = a4.a_2.s(activity.spoViewModel.state, composer)
                val syncLiveData = activity.viewModel.syncController?.syncLiveData
                var syncState: V.f1? = null
                // b0 here and r(false) below bracket the conditional call. Both run whether or not
                // syncLiveData is null, so keep them paired.
                composer.b0(186627501)
                if (syncLiveData != null) {
                    syncState = helpers.A_2.O(syncLiveData, true, composer, 56)
                }
                composer.r(false)
                // Loading counts as true until the value is non-null.
                val isLoading = helpers.A_2.N(activity.viewModel.isLoading, composer).value as Boolean? ?: true
                val isOfflineMode = helpers.A_2.O(activity.viewModel.allowEtcs, false, composer, 56).value as Boolean
                // This is true when the sync state is true, or when "allow_etcs" is stored as
                // false. A missing preference counts as true.
                val etcsFinished = (syncState != null && syncState.value as Boolean)
                    || !activity.getSharedPreferences("shared_pref_2", 0).getBoolean("allow_etcs", true)
                // A null filter value throws here, because the cast is non-null.
                val appliedFilter = filterState.value as FilterType
                (owner as PDFActivity).showFilterContent(isOfflineMode, etcsFinished, appliedFilter, isLoading, LambdaAction(17, owner), composer, 262144)
                }
            }
            else -> {
                val composer = p1 as V.t_2
                if ((p2 as Number).toInt() and 0xb == 2 && composer.G()) {
                    composer.V()
                } else {
                val screen = owner as HostedScreen
                ContentHost.Host(384, composer, d0.f_2.c(-1200769770, ScreenContentLambda(2, screen), composer), false, false)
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
    // Empty input gives closestIndex -1, which is clamped to 0. The loop then never runs and "" is
    // returned.
    if (stations == null || currentLoc == null) return ""
    val closestIndex = stations.withIndex().minByOrNull { it.value.location.distanceTo(currentLoc) }?.index ?: -1
    // Only entries at or after the closest one are searched. For [base, item, base] with the
    // closest at index 2, the result is "".
    for (i in maxOf(closestIndex, 0) until stations.size) {
        val station = stations[i]
        if (station is StationItem) {
            return station.distanceSettings.stationName
        }
    }
    Log.d("ZSTDialogScreen", "findClosestIndex: $closestIndex")
    return ""
}
