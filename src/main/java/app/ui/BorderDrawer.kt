/*
 * Strokes three straight edges, an optional bottom edge and two quarter arcs at the top corners,
 * all in one color, and converts dp to pixels through the scope on every call.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Draws a border with rounded top corners; the bottom edge is drawn only when not highlighted.
class BorderDrawer(
    val corner: Color,
    val value: Boolean
) : Function1<DrawScope, Unit> {
    override operator fun invoke(receiver: DrawScope) {
        // Stroke is 4dp when value is true and 3dp otherwise; at density 2 that is 8px or 6px.
        val borderPx = with(receiver) { (if (value) 4.dp else 3.dp).toPx() }
        val radiusPx = with(receiver) { 8.dp.toPx() }
        // The straight edges begin radiusPx away from the top corners: with width 100px and radius
        // 16px, the top edge runs from x=16 to x=84.
        receiver.drawLine(color = corner, start = Offset(radiusPx, 0f), end = Offset(receiver.size.width - radiusPx, 0f), strokeWidth = borderPx)
        receiver.drawLine(color = corner, start = Offset(0f, radiusPx), end = Offset(0f, receiver.size.height), strokeWidth = borderPx)
        receiver.drawLine(color = corner, start = Offset(receiver.size.width, radiusPx), end = Offset(receiver.size.width, receiver.size.height), strokeWidth = borderPx)
        // Sweeping from 180° to 270° inside the 2r square at the origin traces the top-left
        // quarter circle.
        receiver.drawArc(color = corner, startAngle = 180f, sweepAngle = 90f, useCenter = false, topLeft = Offset(0f, 0f), size = Size(radiusPx * 2f, radiusPx * 2f), style = Stroke(width = borderPx))
        receiver.drawArc(color = corner, startAngle = 270f, sweepAngle = 90f, useCenter = false, topLeft = Offset(receiver.size.width - radiusPx * 2f, 0f), size = Size(radiusPx * 2f, radiusPx * 2f), style = Stroke(width = borderPx))
        if (!value) {
            receiver.drawLine(color = corner, start = Offset(0f, receiver.size.height), end = Offset(receiver.size.width, receiver.size.height), strokeWidth = borderPx)
        }
    }
}
