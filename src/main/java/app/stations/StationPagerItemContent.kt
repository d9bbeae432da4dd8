package app.stations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import app.ui.station.StationItem
import app.ui.util.StationDirectionButtons

class StationPagerItemContent(val stations: List<StationItem>, val redrawStation: (StationItem) -> Unit) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val closestStation = stations[index]
        // The fixed group key wraps both children. Start and end must pair, or composition fails.
        composer.startReplaceableGroup(-708908895)
        // index comes from the lazy list and must lie within stations.
        StationDirectionButtons(closestStation, redrawStation, composer, 8)
        HorizontalDivider(null, 0f, 0L, composer, 0, 7)
        composer.endReplaceableGroup()
    }
}
