/*
 * Draws the braking mode selector as a hand-lowered restart group. It opens a group on the given
 * composer, runs the body through a composable lambda, and registers a RecomposeUpdater so
 * recomposition can re-enter it. The chosen mode is local UI state that the shown code neither
 * reads from nor writes to the view model.
 */
package app.ui.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.search2.RecomposeUpdater
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel

/**
 * The vehicle form's "Režim brždění vlaku" in lowered form: the train's braking modes, the chosen one marked.
 * It restarts through app.search2.RecomposeUpdater kind 1.
 */
fun NorraVexActivityViewModel.BrakeModeSection(composer: Composer, changed: Int) {
    // This start must be paired with the end call below; when nothing in the group read state, the
    // end returns null and no updater is registered.
    val restartComposer = composer.startRestartGroup(-1157438290)
    composableLambdaInstance(-1157438291, true, @Composable {
        // Starts at P on first composition and survives recomposition, but resets once the group
        // leaves composition.
        val mode = remember { mutableStateOf("P") }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The chosen option is a filled Button whose click does nothing; the others are
            // TextButtons that set mode, e.g. tapping R fills R and turns P into a text button.
            listOf("G", "P", "R", "R+Mg").forEach { option ->
                if (option == mode.value) Button(onClick = {}) { Text(option) } else TextButton(onClick = { mode.value = option }) { Text(option) }
            }
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(RecomposeUpdater(this, changed))
}
