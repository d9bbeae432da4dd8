/*
 * Reduces the configuration's screen-size bucket to the app's two sizes.
 */
package display

import android.content.Context
import android.content.res.Configuration
import app.search.ScreenSize

/** LARGE for large and extra-large screens. */
fun getScreenSizeClass(context: Context): ScreenSize {
    val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    // Size constants increase with size, so >= LARGE also catches XLARGE.
    return if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) ScreenSize.LARGE else ScreenSize.NORMAL
}
