package app.railway

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Gives the row builder the context it draws signal images with.
 */
open class ImageProvider(val context: Context) {
    /** The drawable of a resource id, or null when there is none. */
    fun getDrawable(id: Int): Drawable? =
        if (id == 0) null else runCatching { ContextCompat.getDrawable(context, id) }.getOrNull()
}
