package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Loads the app's drawables for the timetable's signal images. */
object DrawableLoader {
    fun load(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
