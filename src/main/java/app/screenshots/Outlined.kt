package app.screenshots

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A screenshot tile's outline: a border of the given width, colour and shape. */
fun Modifier.outlined(width: Dp, color: Color, shape: Shape): Modifier = border(width, color, shape)
