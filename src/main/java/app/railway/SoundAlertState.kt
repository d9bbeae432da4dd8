package app.railway

import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.model.network.response.PayloadTrain

class SoundAlertState {
    val alertLiveData = MutableLiveData<Boolean>()
    val alertState = alertLiveData

    var alertsEnabled = true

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
