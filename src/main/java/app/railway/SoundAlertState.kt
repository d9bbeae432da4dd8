package app.railway

import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.model.network.response.PayloadTrain

class SoundAlertState {
    val alertLiveData = MutableLiveData<Boolean>()
    val alertState = alertLiveData

    var alertsEnabled = true

    /** Trains of the last update that ask for a sound alert. */
    var alertTrains: List<PayloadTrain> = emptyList()
    /** Trains already alerted about; a train not among them makes the alert active. */
    var knownTrains: List<PayloadTrain> = emptyList()

    /** Whether the sound alert is on, under the view model's name. */
    val isAlertActive: MutableLiveData<Boolean>
        get() = alertLiveData

    /**
     * Passes true to i only when alerts are enabled and at least one train has sound_alert_enabled
     * true.
     */
    fun updateAlerts(trainList: List<PayloadTrain>) {
        val hasNot = trainList.filter { train ->
            train.sound_alert_enabled == true
        }
        val hasSoundAlert = hasNot.isNotEmpty()

        if (alertsEnabled) {
            alertLiveData.postValue(hasSoundAlert)
        } else {
            alertLiveData.postValue(false)
        }
    }

}
