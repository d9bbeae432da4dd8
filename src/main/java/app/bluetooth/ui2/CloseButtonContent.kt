/*
 * Supplies a close button's label, tinted ColorFactory.primary; the RowScope receiver limits calls
 * to Row-scoped slots.
 */
package app.bluetooth.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.graphics.ColorFactory

@Composable
fun RowScope.CloseButtonContent() {
    Text(
        "Zavřít",
        color = ColorFactory.primary
    )
}
