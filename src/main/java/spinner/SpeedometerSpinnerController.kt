package spinner

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import app.railway.ActivityType
import app.settings.SpeedometerStore
import app.ui.station.SpeedometerType
import speedometer.SpeedometerChangeListener

/**
 * The header's speedometer spinner: its names in SpeedometerType order (a position is the type's
 * ordinal), the stored choice, and the listener that stores a new choice and tells [listener].
 */
class SpeedometerSpinnerController(
    val spinner: Spinner,
    val listener: SpeedometerChangeListener,
    val activityType: ActivityType
) {
    val speedometerNames = arrayOf("Tachometr 1", "Tachometr 2", "Tachometr 3", "Tachometr 4")
    val speedometerSettings = SpeedometerSettings(SpeedometerStore(spinner.context))

    val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val type = SpeedometerType.entries[position]
            speedometerSettings.store.setSpeedometerType(type)
            listener.onSpeedometerChanged(type)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // The spinner always keeps a selection; nothing to store.
        }
    }

    /** The stored speedometer choice (shared_pref_2 "speedometer_type"). */
    class SpeedometerSettings(val store: SpeedometerStore) {
        fun currentSpeedometer(): SpeedometerType = store.getSpeedometerType()
    }
}
