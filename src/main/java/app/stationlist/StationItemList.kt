package app.stationlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.stations.ScrollToItemCoroutine
import app.ui.station.StationItem
import app.ui.util.StationDirectionButtons

/**
 * The station chooser's list (the ŽST dialog): one row per station, each followed by a divider; a
 * tap hands the station to [redrawStation]. The list scrolls to [selectedIndex] when it is known.
 */
@Composable
fun StationItemList(stations: List<StationItem>, selectedIndex: Int, redrawStation: (StationItem) -> Unit) {
    val listState = rememberLazyListState()
    LaunchedEffect(selectedIndex) { ScrollToItemCoroutine(selectedIndex, listState).invoke(this) }
    LazyColumn(state = listState) {
        items(stations) { station ->
            StationDirectionButtons(station, redrawStation)
            HorizontalDivider()
        }
    }
}
