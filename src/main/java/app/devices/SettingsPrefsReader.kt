package app.devices

import android.content.Context
import android.content.SharedPreferences

/** Holds the settings preference store. */
class SettingsPrefsReader(context: Context) {
    /** Settings preference store. */
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
}
