package app.stations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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
        // The two children, reached from this lowered content through a composable lambda.
        composableLambdaInstance(-708908895, true, @Composable {
            StationDirectionButtons(closestStation, redrawStation)
            HorizontalDivider()
        }).invoke(composer, 0)
        composer.endReplaceableGroup()
    }
}
