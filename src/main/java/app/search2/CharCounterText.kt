/*
 * Draws a right-aligned length counter for a string. It uses the given highlight color when
 * flagged and the theme's on-surface-variant color otherwise.
 */
package app.search2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class CharCounterText(
    private val text: String,
    private val highlighted: Boolean,
    private val highlightColor: Color,
) {
    @Composable
    operator fun invoke() {
        // The limit of 12 is only displayed: a 15-character text reads "15/12" and is not cut.
        val counter = "${text.length}/12"
        val color = if (highlighted) {
            highlightColor
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            Text(text = counter, color = color)
        }
    }
}
