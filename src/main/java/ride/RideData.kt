package ride

import android.location.Location

/**
 * One GPS step of the ride: the new location, the one before it and the speed between them in km/h.
 */
data class RideData(val location: Location, val lastLocation: Location, val speed: Int) {
    val currentLocation: Location
        get() = location
    val previousLocation: Location
        get() = lastLocation

    /** Set while a tunnel is near ahead (null: not known). */
    var tunnelInSight: Boolean? = null

    /** The train moves towards the top of the side panel's list. */
    var isScrollProbablyUp: Boolean = false
}
