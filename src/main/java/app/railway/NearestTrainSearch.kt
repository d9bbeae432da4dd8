/*
 * Picks the ReportTitle in the controller's callback that lies closest to the ride's current
 * location and also passes BluetoothUi.isFirstDistanceGreater. That entry is handed to
 * updateNearestTrain on the main dispatcher.
 */
package app.railway

import app.bluetooth.BluetoothUi
import app.dialogs.ReportObligationController
import app.ui.station.ReportTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ride.RideData

class NearestTrainSearch(
    private val trainData: ReportObligationController,
    private val rideData: RideData
) {

    suspend fun search() {
        var locationOfNearestTrain: ReportTitle? = null
        var nearestDistance = Float.MAX_VALUE

        // The speedometer variant's callback holds the speedometers of the ride.
        @Suppress("UNCHECKED_CAST")
        for (trainLocation in trainData.callback as List<ReportTitle>) {
            // Distance in metres from the ride's location; the strict less-than keeps the first
            // entry when two are equally close.
            val distance = rideData.location.distanceTo(trainLocation.location)
            if (distance < nearestDistance && BluetoothUi.isFirstDistanceGreater(trainLocation.location, rideData)) {
                nearestDistance = distance
                locationOfNearestTrain = trainLocation
            }
        }

        // When no entry qualifies, nothing is updated.
        locationOfNearestTrain?.let {
            withContext(Dispatchers.Main) { updateNearestTrain(trainData, it) }
        }
    }
}
