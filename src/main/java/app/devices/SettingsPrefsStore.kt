package app.devices

import android.content.Context
import android.content.SharedPreferences

/** Settings preference store. */
class SettingsPrefsStore(context: Context) {
    /** Settings preference store. */
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
}
