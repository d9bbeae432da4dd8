/*
 * Shows a title in bold label style above its detail text, with a dash standing in when there is
 * no detail.
 */
package infosection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A titled value; a missing detail shows as a dash. */
@Composable
fun InfoSection(title: String, detail: String?) {
    Column(modifier = Modifier.padding(vertical = 4.dp)) {
        Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
        // Only null becomes the dash; an empty string still renders, as an empty line.
        Text(detail ?: "–")
    }
}
