/*
 * Maps the stored text_size integer to a TextSize: only 0 gives NORMAL, and since a missing key
 * defaults to 1, a fresh install gets LARGE.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import cz.melterel.etd.model.logger.Logger
import textsize.TextSize

class TextSizeSettings(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    fun getTextSize(): TextSize {
        val textSize = prefs.getInt("text_size", 1)
        Logger.d("stgTextSize","getting start mode: $textSize")
        return if (textSize == 0) {
            TextSize.NORMAL
        } else TextSize.LARGE
    }
}
