package helpers

import android.content.Context
import android.content.res.Configuration
import app.search.ScreenSize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Small helpers of the main screen. */
object UiHelpers {
    /** A time in millis as dd.MM.yyyy HH:mm:ss. */
    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(Date(millis))

    /** LARGE on a large or extra large screen (a tablet), else NORMAL. */
    @JvmStatic
    fun getScreenSize(context: Context): ScreenSize {
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) ScreenSize.LARGE else ScreenSize.NORMAL
    }
}
