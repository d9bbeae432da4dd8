package app.devices

import android.content.Context
import android.content.SharedPreferences
import cz.melterel.etd.model.logger.Logger

/** Boolean setting bound to a preference key in the settings preference store. */
class PrefBooleanSetting(context: Context, val setting: DeviceType, private val defaultValue: Boolean) {

    /** Settings preference store. */
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    /**
     * Reads the setting value from the preference store.
     *
     * Returns the stored boolean for the bound setting key, defaulting to [defaultValue].
     */
    val value: Boolean get() {
        // A missing key reads as defaultValue.
        return this.prefs.getBoolean(setting.key, defaultValue)
    }

    /**
     * Persists a new setting value.
     *
     * @param value value to store
     */
    fun setValue(value: Boolean) {
        Logger.i("SharedPref", "saving value ${setting.key} - $value")

        // apply() changes the in-memory values at once and writes them to disk in the background.
        this.prefs.edit().putBoolean(setting.key, value).apply()
    }
}
