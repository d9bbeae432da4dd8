/*
 * For each reported train that has a location, computes a distance along the route's track points
 * between the user's position and that train, and publishes the list through a state flow.
 * setTrains stores the trains and calls recalculateDistances, which needs both myLocation and
 * trains to be set. An empty train list clears the stored trains and sets the published value to
 * null. calculateDistances skips trains that have no location and returns an empty list while the
 * holder has no track points. findNearestTrackPoint snaps both positions onto the point list and
 * sums the gaps between consecutive points lying between them.
 */
package app.railway

import android.location.Location
import android.util.Log
import app.glue.TargetHolder as AdapterBridge
import app.spo.pdf.SpoPdfUtil
import cz.melterel.etd.model.network.response.PayloadTrain
import cz.melterel.etd.model.network.response.getLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DistanceRailwayController {

    /**
     * Holds null until the first non-empty train list is calculated, and again after an empty list
     * is set.
     */
    val distancesState = MutableStateFlow<ArrayList<OncomingTrainData>?>(null)
    val distancesFlow: StateFlow<ArrayList<OncomingTrainData>?> = distancesState.asStateFlow()

    /**
     * The caller sets this; recalculateDistances does nothing while it is null.
     */
    var myLocation: Location? = null
    @set:JvmName("assignTrains") var trains: List<PayloadTrain>? = null
    val locationsHolder = AdapterBridge<List<Location>?>(21)

    /** The route's track points under the name the data model sets them by. */
    val locationState = TrackLocations(locationsHolder)

    /** The view model's name for the published distances (null while there are no trains). */
    val trainsLiveData: MutableStateFlow<ArrayList<OncomingTrainData>?>
        get() = distancesState

    /**
     * Trains whose getLocation returns null are left out, and a missing train number becomes an
     * empty string. Exceptions from findNearestTrackPoint are not caught here.
     */
    fun calculateDistances(myLocation: Location, trains: List<PayloadTrain>): ArrayList<OncomingTrainData> {
        val trainDataList = ArrayList<OncomingTrainData>()

        trains.forEach { train ->
            train.getLocation()?.let { trainLocation ->
                val soundAlert = true == train.sound_alert_enabled

                val trainData = locationsHolder.getTarget()?.let { trackPoints ->
                    findNearestTrackPoint(myLocation, trainLocation, trackPoints, soundAlert)
                }
                trainData?.let {
                    trainData.trainNumber = train.train?.train_number ?: ""
                    trainDataList.add(trainData)
                }
            }
        }
        return trainDataList
    }

    /**
     * Any exception, such as NoSuchElementException from findNearestTrackPoint, is only logged,
     * and the previously published value stays in place.
     */
    fun recalculateDistances() {
        Log.d(TAG, "recalculate distance")
        try {
            val m = myLocation
            val t = trains
            if (m != null && t != null) {
                val newData = calculateDistances(m, t)
                Log.d(TAG, "setting calculated data")
                distancesState.value = newData
            }
        } catch (e: Exception) {
            Log.d(TAG, "recalculateDistances - Exception: ${e.message ?: e.toString()}")
        }
    }

    fun setTrains(trains: List<PayloadTrain>) {
        Log.d(TAG, "set trains called with trains ${trains.joinToString(transform = PayloadTrain::toString)}")
        // An empty list publishes null rather than an empty list.
        if (trains.isEmpty()) {
            this.trains = null
            Log.d(TAG, "clear")
            this.trains = null
            distancesState.value = null
        } else {
            this.trains = trains
            recalculateDistances()
        }
    }

    /** The trains near the user as the view model hands them on. */
    fun showTrains(trains: List<PayloadTrain>) = setTrains(trains)

    companion object {
        private const val TAG = "DistanceRailwayController"

        // Throws NoSuchElementException when either nearest point is not found in locationList.
        // Example: the user is nearest point 5 and 30 m from it, and the train is nearest point 2
        // and 10 m from it. The result is 30 + 10 plus the legs 2→3, 3→4 and 4→5.
        // crossedTrackPoints holds points 2 to 5, and the order of the two positions does not
        // matter.
        public fun findNearestTrackPoint(myTrainLocation: Location, trainLocation: Location, locationList: List<Location>, soundAlert: Boolean): OncomingTrainData {
            val trainNearestPoint = SpoPdfUtil.findNearestLocation(myTrainLocation, locationList)
            val trackNearestPoint = SpoPdfUtil.findNearestLocation(trainLocation, locationList)
            val trainIndex = locationList.indexOf(trainNearestPoint)
            val trackIndex = locationList.indexOf(trackNearestPoint)
            if (trainIndex == -1) {
                throw NoSuchElementException()
            }
            if (trackIndex == -1) {
                throw NoSuchElementException()
            }
            val startIndex = minOf(trainIndex, trackIndex)
            val endIndex = maxOf(trainIndex, trackIndex)
            // Each distanceTo result is a Float in metres and is truncated to Int before it is
            // added.
            var sumDistance = trainNearestPoint?.distanceTo(myTrainLocation)?.toInt() ?: 0
            sumDistance += trackNearestPoint?.distanceTo(trainLocation)?.toInt() ?: 0
            val crossedTrackPoints: MutableList<Location> = ArrayList()
            var nextLocation: Location? = null
            for (i in startIndex..endIndex) {
                val actualLocation = locationList[i]
                // The first point only sets nextLocation. Each later point adds its distance from
                // the point before it.
                if (nextLocation == null) {
                    crossedTrackPoints.add(actualLocation)
                    nextLocation = actualLocation
                    continue
                }
                sumDistance += actualLocation.distanceTo(nextLocation).toInt()
                crossedTrackPoints.add(actualLocation)
                nextLocation = actualLocation
            }
            Log.d("DistanceRailwayController", "sumDistance ${sumDistance} affected locations: ${crossedTrackPoints.size}")

            return OncomingTrainData(sumDistance, crossedTrackPoints, trainLocation, soundAlert)
        }
    }

}
