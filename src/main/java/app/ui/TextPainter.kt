/*
 * Lays the text out once when constructed and then acts as a Painter that reports the layout's
 * size and draws that same layout.
 */
package app.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

// Painter drawing a single text measured once at construction.
class TextPainter(
    textMeasurer: TextMeasurer,
    text: String,
    style: TextStyle
) : Painter() {
    /**
     * The direction is fixed to left-to-right whatever the surrounding layout direction is.
     */
    val textLayout: TextLayoutResult =
        textMeasurer.measure(text, style, layoutDirection = LayoutDirection.Ltr)

    override val intrinsicSize: Size
        get() = textLayout.size.toSize()

    override fun DrawScope.onDraw() {
        // Draws at the scope's top-left without scaling to the scope's size.
        drawText(textLayout)
    }
}
