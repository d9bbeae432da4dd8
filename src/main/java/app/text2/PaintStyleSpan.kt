/*
 * Carries a Compose DrawStyle onto Android text as a character span. Each time the text is drawn,
 * updateDrawState switches the TextPaint to fill, or to stroke using the Stroke's width, miter,
 * join and cap. UpdateAppearance marks the span as changing appearance only.
 */
package app.text2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class PaintStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        paint?.apply {
            // Inside apply, this.style means the paint's style, so the span's own style is read
            // through this@PaintStyleSpan. A null paint, or a DrawStyle other than Fill or Stroke,
            // leaves everything unchanged.
            when (val style = this@PaintStyleSpan.style) {
                Fill -> {
                    this.style = Paint.Style.FILL
                }

                is Stroke -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = style.width
                    strokeMiter = style.miter
                    // Join and cap values outside the three known ones fall back to MITER and
                    // BUTT.
                    strokeJoin = when (style.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    strokeCap = when (style.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    pathEffect =
                        null
                }
            }
        }
    }
}
