package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.ui.station.SpeedometerType
import cz.melterel.etd.model.logger.Logger

/**
 * SettingsStore's app role, built from a context: the speedometer type kept in shared_pref_2.
 * SettingsStore itself also copies RecyclerView, Material, measurement and Retrofit internals and
 * stays out of the build; callers that build it from a context import this class under its name.
 */
class SpeedometerStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    /** The stored type; a missing or unknown value gives SPEEDOMETER_N_DOWN. */
    fun getSpeedometerType(): SpeedometerType {
        val stored = prefs.getString("speedometer_type", "SPEEDOMETER_N_DOWN") ?: ""
        val type = SpeedometerType.entries.firstOrNull { it.name == stored } ?: SpeedometerType.SPEEDOMETER_N_DOWN
        Logger.i("SpeedometerSettings", "Getting speedometer type: $type")
        return type
    }

    fun setSpeedometerType(value: SpeedometerType) {
        Logger.i("SpeedometerSettings", "Setting speedometer type: $value")
        prefs.edit().putString("speedometer_type", value.name).apply()
    }
}
