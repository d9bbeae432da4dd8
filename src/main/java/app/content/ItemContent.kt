/*
 * Provides two item views built with explicit restart groups. Each opens a group, draws its
 * content through a composable lambda, closes the group and registers a restart object holding the
 * same arguments. Compose can then redraw the view on its own. StateContent shows a ScreenState as
 * a tappable column; ItemRow shows an SPO file with a checkbox.
 */
package app.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.garmin.ui.ActionContent
import app.garmin.ui.ItemActionContent
import app.items.ItemsAction
import app.spo.model.SpoItem
import app.state.ScreenState
import cz.melterel.etd.evmerio.test.R

/** Item views in lowered form. */
object ItemContent {
    /** A state's title and text; a tap hands the state to [onAction] while [enabled]. It restarts through ActionContent kind 1. */
    @JvmStatic
    fun StateContent(state: ScreenState, enabled: Boolean, onAction: (Any?) -> Unit, composer: Composer, changed: Int) {
        // The content must be drawn on the composer that startRestartGroup returns. Each start
        // must be matched by the endRestartGroup below.
        val restartComposer = composer.startRestartGroup(-1524816013)
        composableLambdaInstance(-1524816014, true, @Composable {
            // When not enabled, taps are ignored. Because padding follows clickable, the padding
            // area is tappable too.
            Column(Modifier.fillMaxWidth().clickable(enabled) { onAction(state) }.padding(8.dp)) {
                Text(state.title, style = MaterialTheme.typography.titleLarge)
                Text(state.text)
            }
        }).invoke(restartComposer, 0)
        // endRestartGroup returns null when there is nothing to restart, and then no scope is
        // registered.
        restartComposer.endRestartGroup()?.updateScope(ActionContent(state, enabled, onAction, changed, 1))
    }

    /**
     * An SPO file to tick (ticking it goes to [itemsAction]'s onToggle while [isEnabled]): its name and, when
     * [isExpanded], its validity. It restarts through ItemActionContent.
     */
    @JvmStatic
    fun ItemRow(item: SpoItem, isExpanded: Boolean, isEnabled: Boolean, itemsAction: ItemsAction, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1524816015)
        composableLambdaInstance(-1524816016, true, @Composable {
            Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The checkbox only reads item.selected. The new value goes to onToggle, so the
                // tick changes only when the caller supplies an updated item.
                Checkbox(checked = item.selected, onCheckedChange = { itemsAction.onToggle(it, item) }, enabled = isEnabled)
                Column {
                    Text(item.name, color = colorResource(R.color.textcolor))
                    // The validity line, shown as "validFrom - validTo", appears only when the row
                    // is expanded.
                    if (isExpanded) Text("${item.validFrom} - ${item.validTo}", color = colorResource(R.color.textcolor))
                }
            }
        }).invoke(restartComposer, 0)
        // Mirrors StateContent: the restart object captures the same arguments and changed flags,
        // so a restart redraws this row with them.
        restartComposer.endRestartGroup()?.updateScope(ItemActionContent(item, isExpanded, isEnabled, itemsAction, changed))
    }
}
