/*
 * Reads the "settings_highlight" flag from the shared "shared_pref_2" store, logs it and returns
 * it. Unlike the display-history flag, a missing key here means disabled.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import cz.melterel.etd.model.logger.Logger

class HighlightSetting(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    fun isHighlightEnabled(): Boolean {
        val enabled = preferences.getBoolean("settings_highlight", false)

        Logger.i("SettingsHighlight", "getting highlight departure: $enabled")
        return enabled
    }
}
