package app.graphics

import androidx.compose.ui.graphics.Color

/** Colours of the device screens (the primary colour of GPSCOMActivity's colour schemes). */
object ColorFactory {
    val primary = Color(0xFF27629c)
}
