package app.railway

import android.location.Location
import app.ride.PassingStationFinder as StationFinder
import app.ui.station.StationItem
import ride.RideData

/**
 * Finds the station the train is passing (within 100 m, see StationFinder.findPassingStation) from
 * each new position and the one before, and publishes it through uiState.passingStation.
 */
class StationPassingController(private val uiState: RideUiState) {
    private var previousLocation: Location? = null

    fun setLocation(location: Location, speed: Int) {
        val previous = previousLocation
        previousLocation = location
        if (previous == null) return
        val stations = ArrayList(uiState.stationItems.value.orEmpty().filterIsInstance<StationItem>())
        val passing = StationFinder.findPassingStation(RideData(location, previous, speed), stations)
        if (passing != null && passing != uiState.passingStation.value) {
            uiState.passingStation.value = passing
        }
    }
}
