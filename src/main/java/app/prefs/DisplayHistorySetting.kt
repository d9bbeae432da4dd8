/*
 * Reads the "display_history" flag from the private "shared_pref_2" store, logs it and returns it.
 * When the key is missing, history display counts as enabled.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import cz.melterel.etd.model.logger.Logger

class DisplayHistorySetting(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    fun isDisplayHistoryEnabled(): Boolean {
        val enabled = preferences.getBoolean("display_history", true)

        Logger.i("SettingDisplay", "getting display history: $enabled")
        return enabled
    }
}
