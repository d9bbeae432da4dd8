package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.settings.IndexSelectionHandler
import app.spo.helpers.ModeDropdown
import cz.melterel.etd.evmerio.test.R

/**
 * The start-mode setting in lowered form: its label beside the pick-list of the modes (ModeDropdown), mode
 * [selectedIndex] shown; a choice goes to [onIndexSelected]. It restarts through IndexSelectorBlock.
 */
fun ModeSelector(selectedIndex: Int, onIndexSelected: IndexSelectionHandler, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1364112008)
    val block = IndexSelectorBlock(selectedIndex, onIndexSelected, changed)
    composableLambdaInstance(-1364112009, true, @Composable {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(block.item as String, modifier = Modifier.weight(1f), color = colorResource(R.color.textcolor))
            ModeDropdown(selectedIndex, onIndexSelected, currentComposer, 0)
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(block)
}
