package app.speedometer.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label in titleLarge, with the weight from V0.k_2.p, as OkButton uses.
 */
object CancelButton : @Composable RowScope.()-> Unit  {

    @Composable
    override fun invoke(scope: RowScope)  {
            Text (text = "Zrušit", fontWeight = V0.k_2.p, style = MaterialTheme.typography.titleLarge) }
}
