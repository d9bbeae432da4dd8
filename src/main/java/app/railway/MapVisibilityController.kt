package app.railway

import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.EtdApp
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response.PayloadTrain

internal class MapVisibilityController {
    val mapVisibility = MutableLiveData<Boolean>()
    private var lastLogMessage = ""
    private var hasMapTrains = false
    private var autoShowMap = true

    init {
        if (EtdApp.REPLACE_CEDR_WITH_TRAINS_FOR_TESTING) {
            showMap(true)
        }
    }

    fun updateFromTrains(trains: List<PayloadTrain>) {
        val mapTrains = trains.filter { it.showMap }
        val newState = mapTrains.isNotEmpty()
        // The map opens only when a train asks for it and autoShowMap allows it; hasMapTrains is
        // updated after.
        showMap(newState && autoShowMap)
        hasMapTrains = newState
    }

    fun showMap(show: Boolean) {
        val message = "Show map called with: $show"
        if (lastLogMessage != message) { Logger.i("MapOpenerCloser", lastLogMessage) }
        lastLogMessage = message
        // The testing flag forces the map visible whatever the trains say.
        val newState = if (EtdApp.REPLACE_CEDR_WITH_TRAINS_FOR_TESTING) true else show
        mapVisibility.postValue(newState)
    }
}
