package app.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.stations.ComposeListLambda

/**
 * A card of choices in lowered form (it restarts through ComposeListLambda kind 1): a row per item, the
 * one at [selectedIndex] bold; a tap hands its index to [setIndexOfSelected].
 */
fun StationItemCard(items: List<*>, selectedIndex: Int, setIndexOfSelected: (Int) -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1640183505)
    composableLambdaInstance(-1640183504, true, @Composable {
        Card {
            Column {
                items.forEachIndexed { index, item ->
                    Text(item.toString(), Modifier.clickable { setIndexOfSelected(index) }.padding(8.dp),
                        fontWeight = if (index == selectedIndex) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposeListLambda(items, selectedIndex, setIndexOfSelected, changed, 1))
}
