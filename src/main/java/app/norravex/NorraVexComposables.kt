package app.norravex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Pieces of the vehicle form for lowered callers. */
object NorraVexComposables {
    /** The station button's label (a RowScope content lambda). */
    @JvmField
    val buttonContent: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        composableLambdaInstance(-899436611, true, @Composable { Text("Seznam stanic") }).invoke(composer, changed)
    }
}
