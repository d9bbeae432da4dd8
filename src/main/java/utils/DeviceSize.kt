package utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.search.ScreenSize

/** LARGE for large screens and for two tablet models whose configuration reports a smaller one. */
fun getDeviceSizeClass(context: Context): ScreenSize {
    val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) return ScreenSize.LARGE
    return if (Build.MODEL == "Lenovo TB-X304L" || Build.MODEL == "Lenovo Tab 2 A8-50LC") ScreenSize.LARGE else ScreenSize.NORMAL
}
