package app.garmin.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class DividerDrawBehind(
    private val color: Color,
) : Function1<DrawScope, Unit> {

    // draws vertical lines along the left and right edges
    override fun invoke(drawScope: DrawScope) {
        // The stroke width is one dp in pixels, computed per draw from the scope's
        // density.
        val stroke = with(drawScope) { 1.dp.toPx() }
        drawScope.drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(0f, drawScope.size.height),
            strokeWidth = stroke,
        )
        // This line sits on x equal to width, like the left one on zero, so half of each stroke
        // falls outside the bounds.
        drawScope.drawLine(
            color = color,
            start = Offset(drawScope.size.width, 0f),
            end = Offset(drawScope.size.width, drawScope.size.height),
            strokeWidth = stroke,
        )
    }
}
