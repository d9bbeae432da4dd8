/*
 * Renders a full-width, horizontally centred column that shows a SpoRecord followed by a close
 * button. Clicking the button sets the shared dialog flag to false. The column is wrapped in a
 * composable lambda that invoke builds and calls directly.
 */
package app.garmin.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bluetooth.BluetoothUi
import app.spo.model.SpoRecord
import app.timetable.TimetableParser

class CloseDialogContent(
    val spoRecord: SpoRecord,
    val dialogState: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // When the masked change bits equal 2 and the composer reports it can skip, the whole
        // group is skipped and nothing is recomposed.
        if ((value and 0b1011) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        composableLambdaInstance(-1524816030, true, @Composable {
        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TimetableParser.scaffoldContent(spoRecord, null, currentComposer, 8, 2)
            // remember has no keys, so the setter built on first composition stays bound to the
            // first dialogState seen and is reused on every recomposition.
            val onClick = remember { DialogFlagSetter(0, dialogState) }

            BluetoothUi.ActionButton(
                /* text = */ "Zavřít", 
                /* enabled = */ false, 
                /* onClick = */ onClick, 
                /* composed = */ currentComposer, 
                /* changed = */ 390, 
                /* default = */ 2
            )
        }
        }).invoke(composer, 0)
    }
}
