package theme

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/** A colour resource as the current (day or night) configuration gives it. */
@Composable
fun resolveColor(@ColorRes id: Int): Color = colorResource(id)
