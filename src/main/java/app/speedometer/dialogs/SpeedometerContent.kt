/*
 * Lays out the speedometer dialog body as a centred column: the speed value, the type picker, a
 * warning row when showMessage is false, and the buttons. The picker reads the current index from
 * a snapshot int state, and its selection goes through the items callback. The buttons get
 * showMessage and a remembered DialogCallback that wraps onDone.
 */
package app.speedometer.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState as ParcelableSnapshotMutableIntState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpeedometerContent(val speed: Int,
                         val items: (Int) -> Unit,
                         val showMessage: Boolean,
                         val onDone: (Boolean) -> Unit,
                         val selectedIndex:  ParcelableSnapshotMutableIntState
)  : @Composable ()-> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The speed is handed over as its decimal text, for example 80 becomes "80".
            SpeedometerValue(speed.toString())

            // Reading intValue during composition subscribes this function to the state, so a new
            // selected index recomposes it. items is forwarded unchanged as the picker's selection
            // callback.
            SpeedometerTypePickerContent(
                selectedIndex = selectedIndex.intValue,
                selectSpeedometerType = items
            )

            // The warning row appears only when showMessage is false, and the same flag also goes
            // to the buttons.
            if (!showMessage) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Filled.Warning, contentDescription = null)
                    Text (text = "Soubor nebyl stažen s Pokyny SPO a TTP prvky - zkuste znovu za pár minut ")
                }
            }

            // the callback reports true whatever value the buttons pass
            val onButtonClick = remember(onDone) { DialogCallback(0, onDone as (Any?) -> Unit) }
            // remember keyed on onDone keeps one DialogCallback across recompositions and builds a
            // new one only when a different onDone arrives; the cast lets the Boolean callback
            // take the Any? value DialogCallback passes.
            SpeedometerButtons(showMessage, onButtonClick)
        }
    }
}
