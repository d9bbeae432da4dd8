/*
 * Turns each light sensor reading into the shared night mode state, set anew on every event.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import nightmode.NightModeState

/** Ambient light below DARK_LUX means night. */
class NightModeListener(private val state: NightModeState) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // values[0] is the light reading in lux: 9.5 gives night, while exactly 10 gives day.
        state.setNight(event.values[0] < DARK_LUX)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private companion object {
        const val DARK_LUX = 10f
    }
}
