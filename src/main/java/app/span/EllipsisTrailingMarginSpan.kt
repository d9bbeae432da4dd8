/*
 * Defines a leading-margin span that adds no margin. When the last line of a layout is ellipsized,
 * it shifts the canvas horizontally by the sum of the left and right ellipsized paddings that
 * Compose text helpers report. The file-level suppression allows calls to those internal helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding

class EllipsisTrailingMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {

        // A null layout or paint, any line before the last, or a last line without ellipsis
        // returns here and leaves the canvas untouched.
        val toSkip = layout?.let { layout -> paint?.let { paint ->
            val line = layout.getLineForOffset(start)
            val lastLine = layout.lineCount - 1
            if (line == lastLine && layout.getEllipsisCount(line) > 0) {
                val ellipsisStart = layout.getEllipsizedLeftPadding(line, paint)
                ellipsisStart + layout.getEllipsizedRightPadding(line, paint)
            } else {
                null
            }
        } } ?: return

        // For example, paddings of 12f and 8f translate by 20f, and a sum of 0f skips the
        // translate; the shift is not undone here.
        if (toSkip == 0f) return

        canvas!!.translate(toSkip, 0f)
    }
}
