package nightmode

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.appcompat.app.AppCompatDelegate
import pdf.error.DayMode
import sensors.NightModeListener

/**
 * The app's day/night mode, kept in shared_pref_2. With night_mode_auto_status on, the ambient
 * light sensor switches it and the activity in callback is recreated in the new mode.
 */
class NightModeState(val context: Context) {
    val preferences = lazy { context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE) }
    var callback: Activity? = context as? Activity
    var listener: NightModeListener? = null

    /** AppCompatDelegate's MODE_NIGHT_YES (2) or MODE_NIGHT_NO (1). */
    val currentMode: Int
        get() = if (isNight()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO

    fun mode() = currentMode
    fun nightMode() = currentMode
    fun isAutoNightMode() = preferences.value.getBoolean("night_mode_auto_status", false)
    fun isNight() = preferences.value.getBoolean("night_mode_status", false)
    fun isEnabled() = isNight()

    /** First start: the mode the user chose to start in. */
    fun initialize() = setNight(preferences.value.getBoolean("night_mode_default", false))

    /** Called by the light sensor: stores a changed mode, applies it and recreates the activity. */
    fun setNight(night: Boolean) {
        if (night == isNight()) return
        preferences.value.edit().putBoolean("night_mode_status", night).apply()
        AppCompatDelegate.setDefaultNightMode(currentMode)
        callback?.recreate()
    }

    /** Listens to the light sensor while the auto mode is on, and stops when it is off. */
    fun refresh() {
        if (isAutoNightMode()) start()
        else listener?.let { sensorManager().unregisterListener(it); listener = null }
    }

    fun start() {
        if (listener != null || !isAutoNightMode()) return
        val sensor = sensorManager().getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        listener = NightModeListener(this)
        sensorManager().registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun applyNightMode() = start()

    fun isNightMode() = isNight()

    /** Minutes after midnight at which the day or night mode starts (settings screen); negative when not set. */
    fun getModeStartMinutes(mode: DayMode): Int = preferences.value.getInt(timeKey(mode), -1)

    fun setModeTime(mode: DayMode, hour: Int, minute: Int) {
        preferences.value.edit().putInt(timeKey(mode), hour * 60 + minute).apply()
    }

    private fun timeKey(mode: DayMode) = if (mode == DayMode.DAY) "day_mode_start_minutes" else "night_mode_start_minutes"

    private fun sensorManager() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
}
