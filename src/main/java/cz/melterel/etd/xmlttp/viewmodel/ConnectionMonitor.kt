package cz.melterel.etd.xmlttp.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * The user's connection to the server for this ride (MainXMLTTPViewModel.connectionMonitor):
 * whether the ride's registration succeeded and the server's message with it.
 */
class ConnectionMonitor {
    val connectionState = MutableLiveData<Boolean>()
    val connectionDetails = MutableLiveData<String?>()

    fun onRegistrationResult(success: Boolean, message: String?) {
        connectionState.postValue(success)
        connectionDetails.postValue(message)
    }
}
