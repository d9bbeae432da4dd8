package app.railway

import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.EtdApp
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response.PayloadTrain

class MapVisibilityController(val defaults: Default = Default()) {
    /** The map's starting behaviour: whether it opens by itself when a train asks for it. */
    class Default {
        var autoShowMap = true
    }

    /** Markers of the trains on the map. */
    val trainLayer = TrainLayer()
    /** Number labels beside the train markers. */
    val labelLayer = TrainLayer()
    /** The trains listed beside the map. */
    val trainDisplayController = TrainDisplayController()
    val soundAlertController = SoundAlertState()
    val mapVisibility = MutableLiveData<Boolean>()
    private var lastLogMessage = ""
    private var hasMapTrains = false
    private var autoShowMap = true

    init {
        autoShowMap = defaults.autoShowMap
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
        if (lastLogMessage != message) { Logger.i("MapOpenerCloser", message) }
        lastLogMessage = message
        // The testing flag forces the map visible whatever the trains say.
        val newState = if (EtdApp.REPLACE_CEDR_WITH_TRAINS_FOR_TESTING) true else show
        mapVisibility.postValue(newState)
    }
}
