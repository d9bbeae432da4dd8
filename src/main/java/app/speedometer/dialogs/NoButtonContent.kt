/*
 * Supplies a button's row content: the fixed bold label "NE" in Color.Red, styled with the current
 * theme's titleLarge typography.
 */
package app.speedometer.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

val NoButtonContent: @Composable RowScope.() -> Unit = {
    val textStyle = MaterialTheme.typography.titleLarge
    Text(
        text = "NE",
        color = Color.Red,
        fontWeight = FontWeight.Bold,
        style = textStyle,
    )
}
