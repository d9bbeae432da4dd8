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
}
