package app.spo.pdf

import android.app.Activity
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.melterel.etd.evmerio.test.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's colours applied to a screen's window. */
object ColorResolver {
    /** The status and navigation bars in the app's dark blue (of the day or night palette). */
    @JvmStatic
    fun applyColors(activity: Activity) {
        val color = ContextCompat.getColor(activity, R.color.color_cd_dark_blue)
        activity.window.statusBarColor = color
        activity.window.navigationBarColor = color
    }

    /** A date field: the day as text and the Date as its tag; null puts today in. */
    @JvmStatic
    fun setDate(field: TextView, date: Date?) {
        val day = date ?: Date()
        field.tag = day
        field.text = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(day)
    }
}
