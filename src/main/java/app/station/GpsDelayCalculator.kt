/*
 * Publishes the delay of the station the train is passing into the owner's view model.
 * onNewPosition searches only the station items of rows and calls applyDelay when the station it
 * finds differs from currentStation. applyDelay computes the delay from that station's schedule,
 * logs it, and writes it into the view model's delay state. Any exception there, including a view
 * model that is not MainXMLTTPViewModel, is only logged, so the previously published delay stays.
 */
package app.station

import app.format.formatMinutesSeconds
import app.ui.station.StationItem
import app.xmlttp.ResponseCallback
import cz.melterel.etd.model.logger.Logger
import app.ride.PassingStationFinder as StationFinder
import ride.RideData
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

class GpsDelayCalculator(private val owner: ResponseCallback) {

    private val delayCache = DelayCalculator()
    var currentStation: StationItem? = null

    val queue  = arrayListOf<Any>()

    val history = arrayListOf<Any>()

    var rows: List<Any> = emptyList()

    val pendingRows = arrayListOf<Any>()

    fun applyDelay(currentStation: StationItem) {
        try {
            val delay =
                delayCache.calculateDelay(currentStation.stationDetails.schedule)
            Logger.i(
                "GPSDelay",
                "Set delay from station: ${currentStation.rowColumns.station.nameText} " +
                    "delay: ${formatMinutesSeconds(delay.millis)}"
            )
            (owner.viewModel as MainXMLTTPViewModel).stateHolder.delayData.value = delay
        } catch (e: Exception) {
            Logger.i("GPSDelay", "Calculate delay exception: ${e.message}")
        }
    }

    /**
     * A new position: when it passes a station of rows other than the current one, that station
     * becomes current and its delay is applied.
     */
    fun onNewPosition(data: RideData) {
        val stations = ArrayList(rows.filterIsInstance<StationItem>())
        val passing = StationFinder.findPassingStation(data, stations) ?: return
        // Comparing with currentStation means repeated positions near the same station apply its
        // delay only once.
        if (passing != currentStation) {
            currentStation = passing
            applyDelay(passing)
        }
    }

    companion object {
        fun logDebug(message: String) {
            android.util.Log.d("GPSDelay", message)
        }
    }
}
