/*
 * Holds one oncoming train's distance, its list of locations, its own location and whether it is
 * an alert, plus a train number that can be set later. Equality, hashing and text output are
 * written by hand over all five values.
 */
package app.railway

import android.location.Location

class OncomingTrainData(val distance: Int, val locations: ArrayList<Location>, val oncomingTrainLocation: Location, val isAlert: Boolean) {
    /**
     * Accepts any mutable list and copies it into a new ArrayList, so later changes to the
     * caller's list are not seen here.
     */
    constructor(distance: Int, locations: MutableList<Location>, oncomingTrainLocation: Location, isAlert: Boolean) :
        this(distance, ArrayList(locations), oncomingTrainLocation, isAlert)

    /**
     * Included in equals and hashCode, so changing it changes both.
     */
    var trainNumber = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OncomingTrainData) return false

        if (distance != other.distance) return false
        if (locations != other.locations) return false
        if (oncomingTrainLocation != other.oncomingTrainLocation) return false
        if (isAlert != other.isAlert) return false
        if (trainNumber != other.trainNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = distance
        result = 31 * result + locations.hashCode()
        result = 31 * result + oncomingTrainLocation.hashCode()
        result = 31 * result + isAlert.hashCode()
        result = 31 * result + trainNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "OncomingTrainData(distance=$distance, locations=$locations, oncomingTrainLocation=$oncomingTrainLocation, isAlert=$isAlert, trainNumber=$trainNumber)"
    }


}
