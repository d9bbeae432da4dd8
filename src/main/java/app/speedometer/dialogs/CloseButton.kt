/*
 * Plain "Zavřít" label in the default text style, as a RowScope slot for button content; the scope
 * is not used.
 */
package app.speedometer.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object CloseButton : @Composable (RowScope)-> Unit  {

    @Composable
    override fun invoke(scope: RowScope)  {
            Text (text = "Zavřít") }
}
