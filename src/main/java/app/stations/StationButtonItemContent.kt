package app.stations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import app.ui.station.StationItem
import app.ui.util.StationDirectionButtons

class StationButtonItemContent(val stations: List<StationItem>, val redrawStation: (StationItem) -> Unit) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val closestStation = stations[index]
        // The group key differs from the other item contents. Start and end must pair.
        composer.startReplaceableGroup(-708619231)
        // index must lie within stations, or the lookup throws.
        StationDirectionButtons(closestStation, redrawStation, composer, 8)
        HorizontalDivider(null, 0f, 0L, composer, 0, 7)
        composer.endReplaceableGroup()
    }
}
