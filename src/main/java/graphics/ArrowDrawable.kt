package graphics

import android.content.Context
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/** The drawer toggle's hamburger/arrow icon, remembering whether it is mirrored. */
class ArrowDrawable(context: Context) : DrawerArrowDrawable(context) {
    var verticalMirror: Boolean = false
        @JvmName("updateVerticalMirror") set(value) {
            field = value
            setVerticalMirror(value)
        }
}
