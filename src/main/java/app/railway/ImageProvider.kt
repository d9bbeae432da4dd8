package app.railway

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import cz.melterel.etd.evmerio.test.R
import points.PointId

/**
 * Gives the row builder the context it draws signal images with.
 */
open class ImageProvider(override val context: Context) : SpeedometerChangeListener {
    /** The drawable of a resource id, or null when there is none. */
    fun getDrawable(id: Int): Drawable? =
        if (id == 0) null else runCatching { ContextCompat.getDrawable(context, id) }.getOrNull()

    /** The sign of an electric-rail signal; none for ID_UNSPECIFIED. */
    fun getDrawable(id: PointId): Drawable? = getDrawable(
        when (id) {
            PointId.ID_28 -> R.drawable.el_id_28
            PointId.ID_30 -> R.drawable.el_id_30
            PointId.ID_31 -> R.drawable.el_id_31
            PointId.ID_33 -> R.drawable.el_id_33
            PointId.ID_34 -> R.drawable.el_id_34
            PointId.ID_35 -> R.drawable.el_id_35
            PointId.ID_36 -> R.drawable.el_id_36
            PointId.ID_37 -> R.drawable.el_id_37
            PointId.ID_38 -> R.drawable.el_id_38
            PointId.ID_39 -> R.drawable.el_id_39
            PointId.ID_DELICNIK -> R.drawable.el_id_delicnik
            PointId.ID_UNSPECIFIED -> 0
        }
    )
}
