package app.ui.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.devices2.SettingsActionCallback
import app.spo.pdf.themeSwitch
import cz.melterel.etd.evmerio.test.R

/**
 * The day/night control in lowered form: its label and a switch that is on in the night mode ([enabled]); the
 * switch, or a tap on the row, hands the other mode to [onButtonClick]. It restarts through LabelledButtonContent.
 */
fun LabelledButton(enabled: Boolean, onButtonClick: SettingsActionCallback, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1364112003)
    val content = LabelledButtonContent(enabled, onButtonClick, changed)
    composableLambdaInstance(-1364112004, true, @Composable {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = ToggleNegationAction(onButtonClick, enabled)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(content.labelText, modifier = Modifier.weight(1f), color = colorResource(R.color.textcolor))
            themeSwitch(0, currentComposer, onButtonClick, enabled)
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(content)
}
