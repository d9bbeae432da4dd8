/*
 * Draws one lazy-list row, chosen by kind. Kind 0 casts the entry to StationItem and shows its
 * direction buttons and a divider, with selectedNames used as the redraw callback. Any other kind
 * casts the entry to StationListItem and shows LocationItem, marked selected when its name is in
 * the selectedNames set. Each branch wraps its output in a replaceable group with its own fixed
 * key, and index must lie within stations.
 */
package app.stations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.locations.ui.LocationItem
import app.spo.model.StationListItem
import app.ui.station.StationItem
import app.ui.util.StationDirectionButtons

class StationListItemContent(
    val stations: List<*>,
    val selectedNames: Any?,
    val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
            val station = stations[index] as StationItem
            composer.startReplaceableGroup(-708218463)
            StationDirectionButtons(station, selectedNames as (StationItem) -> Unit, composer, 8)
            composableLambdaInstance(-708218461, true, @Composable { HorizontalDivider() }).invoke(composer, 0)
            composer.endReplaceableGroup()

            }
            else -> {
                val item = stations[index] as StationListItem
                composer.startReplaceableGroup(188894188)
                val isSelected = (selectedNames as Set<*>).contains(item.name)
                LocationItem(item, isSelected, composer)
                composer.endReplaceableGroup()
            }
        }
    }
}
