/*
 * Draws a message row with a close button that calls onCancel. It takes the composer and changed
 * bits directly and runs under restartGroup with a fixed key and a DialogContentWrapper of the
 * same arguments.
 */
package messages

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.util.restartGroup
import app.spo.ui2.DialogContentWrapper

/** A message with a button that cancels it ([onCancel]); restarts through DialogContentWrapper kind 2. */
fun CancelableMessage(message: String, onCancel: () -> Unit, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270140, DialogContentWrapper(message, onCancel, changed, 2)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text all the width the button leaves, which keeps the button at
            // the row's end.
            Text(message, Modifier.weight(1f))
            IconButton(onClick = onCancel) { Icon(Icons.Filled.Close, null) }
        }
    }
