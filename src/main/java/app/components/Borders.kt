package app.components

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Borders of the Compose screens' elements. */
object Borders {
    /** The modifier with a border of width (in dp) and colour along shape. */
    @JvmStatic
    fun bordered(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}
