package bluetooth

import android.content.Context
import android.content.SharedPreferences

class PreferencesStore(context: Context) {

    /**
     * Uses the application context, so no activity context is kept alive.
     */
    val preferences: SharedPreferences = run {
        val appContext = context.applicationContext
        appContext.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
    }

    /** True once the show-once screen under key has been shown. */
    fun isShown(key: String): Boolean = preferences.getBoolean(key, false)

    /** Records that the show-once screen under key has been shown. */
    fun setShown(key: String) = preferences.edit().putBoolean(key, true).apply()
}
