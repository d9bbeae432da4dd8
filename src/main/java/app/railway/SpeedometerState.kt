package app.railway

import androidx.lifecycle.MutableLiveData
import app.ui.station.SpeedometerType

/**
 * The speedometer chosen in the header; each choice is told to the headers through
 * selectedSpeedometerLiveData.
 */
class SpeedometerState {
    val selectedSpeedometerLiveData = MutableLiveData<SpeedometerType>()

    var speedometer: SpeedometerType = SpeedometerType.SPEEDOMETER_N_DOWN
        set(value) {
            field = value
            selectedSpeedometerLiveData.value = value
        }
}
