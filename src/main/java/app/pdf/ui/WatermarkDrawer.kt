package app.pdf.ui

import android.graphics.Canvas
import android.graphics.Paint
import com.github.barteksc.pdfviewer.listener.OnDrawListener

/**
 * Marks each page of a downloaded PDF as not checked (app.tasks.WatermarkAdapter's page-drawing
 * role): both diagonals and "NEZKONTROLOVÁNO" across the middle, in red.
 */
class WatermarkDrawer : OnDrawListener {
    override fun onLayerDrawn(canvas: Canvas?, width: Float, height: Float, displayedPage: Int) {
        Paint().apply {
            setColor(-65536)
            // Both diagonals run corner to corner; width - 1 and height - 1 keep the end points on
            // the last pixel.
            canvas?.drawLine(0.0f, 0.0f, width - 1, height - 1, this)
            canvas?.drawLine(width - 1, 0.0f, 0.0f, height - 1, this)
        }
        val textPaint = Paint().apply {
            color = -65536
            textAlign = Paint.Align.CENTER
            textSize = 40.0f
            strokeWidth = 2.0f
        }
        val xPos = width / 2
        // ascent is negative, so this centers the text on height / 2.
        val yPos = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        canvas?.drawText("NEZKONTROLOVÁNO", xPos, yPos, textPaint)
    }
}
