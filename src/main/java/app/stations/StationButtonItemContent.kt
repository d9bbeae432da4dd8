package app.stations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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
        // The two children, reached from this lowered content through a composable lambda.
        composableLambdaInstance(-708619231, true, @Composable {
            StationDirectionButtons(closestStation, redrawStation)
            HorizontalDivider()
        }).invoke(composer, 0)
        composer.endReplaceableGroup()
    }
}
