/*
 * Draws one labelled Material button whose click handler and enabled state come straight from the
 * caller, with no state of its own.
 */
package app.spo.data

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A confirm button of the SPO screens, usable once [isSelectable]. */
@Composable
fun ActionTile(label: String, isSelectable: Boolean, onClick: () -> Unit) {
    // While isSelectable is false the button is disabled, so taps do not reach onClick.
    Button(onClick = onClick, enabled = isSelectable, modifier = Modifier.padding(8.dp)) {
        Text(text = label, fontSize = 20.sp)
    }
}
