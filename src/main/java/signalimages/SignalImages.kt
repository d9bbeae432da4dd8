package signalimages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.graphics.createBitmap
import app.railway.SpeedometerChangeListener
import cz.melterel.etd.evmerio.test.R
import drawables.DrawableLoader

/** How a signal with a given qualifier is shown: as text only, or as an image (unspecified). */
enum class SignalImageType {
    ID_TEXT_ONLY,
    ID_UNSPECIFIED
}

/** The images of the timetable's signals (qualifier: the signal's kind in the timetable XML). */
object SignalImages {

    /** Qualifiers shown as their text only; all others as an image. */
    val qualifierTypes: Map<String, SignalImageType> = mapOf("0703" to SignalImageType.ID_TEXT_ONLY)

    /**
     * The signal's image: the point sign with [text] on it, or null without a context to draw with
     * or without a qualifier.
     */
    fun get(qualifier: String, text: String, listener: SpeedometerChangeListener?): Bitmap? {
        if (qualifier.isEmpty()) return null
        val context = listener?.context ?: return null
        val drawable = DrawableLoader.load(context, R.drawable.point) ?: return null
        return getSpeedometerImage2(drawable, text.ifEmpty { qualifier })
    }

    /**
     * [drawable] (100x100, its height scaled by [multiplyY]) with [text] centred on it; the text is
     * [textSizeCust] large, or sized to the text's length.
     */
    fun getSpeedometerImage2(
        drawable: Drawable?,
        text: String,
        multiplyY: Double = 1.0,
        textSizeCust: Float? = null
    ): Bitmap {
        val height = (100 * multiplyY).toInt()
        return createBitmap(100, height).also {
            Canvas(it).apply {
                drawable?.setBounds(0, 0, 100, height)
                drawable?.draw(this)
                val paint = Paint().apply {
                    color = Color.BLACK
                    textSize = textSizeCust ?: if (text.length > 2) 36f else 56f
                    typeface = Typeface.DEFAULT_BOLD
                    isAntiAlias = true
                }
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                drawText(text, (100 - bounds.width()) / 2f, (height + bounds.height()) / 2f, paint)
            }
        }
    }
}

/** A traffic sign's text (Ce, Kr, Vj, Odd signs) as a white box with the text in black. */
fun String.toTemporaryText(): Bitmap = textBox(this, 200, 75)

/** A crossing sign's text (Př, OPř) as a taller white box with the text in black. */
fun String.toTemporaryText2(): Bitmap = textBox(this, 200, 100)

private fun textBox(text: String, width: Int, height: Int): Bitmap = createBitmap(width, height).also {
    Canvas(it).apply {
        drawColor(Color.WHITE)
        val paint = Paint().apply {
            color = Color.BLACK
            textSize = 34f
            typeface = Typeface.DEFAULT_BOLD
            isAntiAlias = true
        }
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        drawText(text, (width - bounds.width()) / 2f, (height + bounds.height()) / 2f, paint)
    }
}
