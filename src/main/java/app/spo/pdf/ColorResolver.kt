package app.spo.pdf

import android.app.Activity
import androidx.core.content.ContextCompat
import cz.melterel.etd.evmerio.test.R

/** The app's colours applied to a screen's window. */
object ColorResolver {
    /** The status and navigation bars in the app's dark blue (of the day or night palette). */
    @JvmStatic
    fun applyColors(activity: Activity) {
        val color = ContextCompat.getColor(activity, R.color.color_cd_dark_blue)
        activity.window.statusBarColor = color
        activity.window.navigationBarColor = color
    }
}
