/*
 * Exposes the private "shared_pref_2" SharedPreferences, the same store that HighlightSetting and
 * DisplayHistorySetting read.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class SettingsPreferences(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
}
