package app.spo.pdf

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.selection.ToggleSwitchContent

/** A switch showing [checked], in lowered form; a tap hands the new state to [onToggle]. It restarts through ToggleSwitchContent. */
fun themeSwitch(changed: Int, composer: Composer, onToggle: (Boolean) -> Unit, checked: Boolean) {
    val restartComposer = composer.startRestartGroup(-1364112001)
    composableLambdaInstance(-1364112002, true, @Composable {
        Switch(checked = checked, onCheckedChange = onToggle)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ToggleSwitchContent(changed, onToggle, checked))
}
