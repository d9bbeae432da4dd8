/*
 * Supplies the cancel label "Zrušit" as a RowScope composable slot, such as a dialog button's
 * content; the scope parameter is not used.
 */
package app.speedometer.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Label in titleLarge, with FontWeight.Bold, as OkButton uses.
 */
object CancelButton : @Composable (RowScope)-> Unit  {

    @Composable
    override fun invoke(scope: RowScope)  {
            // The explicit fontWeight overrides the weight that titleLarge carries.
            Text (text = "Zrušit", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge) }
}
