/*
 * Reads start_auto_mode from shared_pref_2, defaulting to 0; 3 or more becomes 1, while 0 to 2 and
 * any negative value are returned unchanged.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import cz.melterel.etd.model.logger.Logger

class StartModeSettings(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    fun getStartAutoMode(): Int {
        val mode = prefs.getInt("start_auto_mode", 0)
        Logger.d("startAutoMode","getting start mode: $mode")
        return if (mode > 2) {
            1 // values above 2 fall back to mode 1
        } else mode
    }}
