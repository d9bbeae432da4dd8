/*
 * Defines a ReplacementSpan that draws nothing and reports zero width, so its only effect is the
 * line metrics it writes into fmi. getSize must run first, because it sets laidOut and
 * fontMetrics. Before then, reading width or height throws IllegalStateException, and reading
 * fontMetrics throws UninitializedPropertyAccessException.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import kotlin.math.ceil

internal class PlaceholderSpan : ReplacementSpan() {

    private var laidOut = false
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set
    var height = 0
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return field
        }
        private set
    var width = 0
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return field
        }
        private set

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) = Unit

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?,
    ): Int {
        laidOut = true

        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt
        require(fontMetrics.descent > fontMetrics.ascent) { "Invalid fontMetrics: line height can not be negative." }

        width = ceil(0f).toInt()
        height = ceil(0f).toInt()

        fmi?.apply {
            ascent = fontMetrics.ascent
            descent = fontMetrics.descent
            leading = fontMetrics.leading
            // Since height is always 0, this applies only to a positive ascent. For example, an
            // ascent of -20 stays -20. Then top becomes the smaller of the paint's top and ascent,
            // and bottom becomes the larger of its bottom and descent.
            if (ascent > -height) {
                ascent = -height
            }
            top = fontMetrics.top.coerceAtMost(ascent)
            bottom = fontMetrics.bottom.coerceAtLeast(descent)
        }

        return width
    }
}
