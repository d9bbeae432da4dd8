@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stationlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import app.stations.ComposeListLambda
import app.stations.ScrollToItemCoroutine
import app.stations.SettingsToggleLambda
import app.ui.station.StationItem

/**
 * The station chooser's list (the ŽST dialog): the rows are SettingsToggleLambda kind 0's (each station's
 * direction buttons and a divider, a change handed to [redrawStation]). The list scrolls to [selectedIndex]
 * when it is known.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun StationItemList(stations: List<StationItem>, selectedIndex: Int, redrawStation: (StationItem) -> Unit) {
    val listState = rememberLazyListState()
    LaunchedEffect(selectedIndex) { ScrollToItemCoroutine(selectedIndex, listState).invoke(this) }
    LazyColumn(state = listState, content = SettingsToggleLambda(stations, 0, redrawStation) as LazyListScope.() -> Unit)
}

/** StationItemList in lowered form; it restarts through ComposeListLambda kind 0. */
@JvmName("StationItemListLowered")
fun StationItemList(stations: List<StationItem>, selectedIndex: Int, redrawStation: (StationItem) -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1640183507)
    composableLambdaInstance(-1640183506, true, @Composable { StationItemList(stations, selectedIndex, redrawStation) }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposeListLambda(stations, selectedIndex, redrawStation, changed, 0))
}
