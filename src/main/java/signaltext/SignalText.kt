package signaltext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.graphics.createBitmap

/**
 * The text a speed signal value shows: a caution value ("L" followed by its letters) becomes the
 * letters followed by " L"; any other value is shown as it is.
 */
fun String.toText(): String {
    val value = trim()
    return if (value.startsWith("L") && value.length > 1) value.substring(1) + " L" else value
}

/** A value that is no speed (no digit in it, e.g. "X"): the train type may not run there. */
fun String.isForbiddenValue(): Boolean {
    val value = trim()
    return value.isNotEmpty() && value.none { it.isDigit() }
}

/** The drawable (150x75) with [text] centred on it in bold black. */
fun Drawable.toBitmap(text: String): Bitmap = createBitmap(150, 75).also {
    Canvas(it).apply {
        setBounds(0, 0, 150, 75)
        draw(this)
        drawCentred(text, 150, 75, 40f)
    }
}

/** The value alone as a sign: bold black text centred on white (100x100). */
fun String.bitmapNumber(): Bitmap = createBitmap(100, 100).also {
    Canvas(it).apply {
        drawColor(Color.WHITE)
        drawCentred(this@bitmapNumber, 100, 100, if (length > 2) 40f else 60f)
    }
}

internal fun Canvas.drawCentred(text: String, width: Int, height: Int, size: Float) {
    val paint = Paint().apply {
        color = Color.BLACK
        textSize = size
        typeface = Typeface.DEFAULT_BOLD
        isAntiAlias = true
    }
    val bounds = Rect()
    paint.getTextBounds(text, 0, text.length, bounds)
    drawText(text, (width - bounds.width()) / 2f, (height + bounds.height()) / 2f, paint)
}
