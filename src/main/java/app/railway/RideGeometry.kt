package app.railway

import android.location.Location
import ride.RideData

/**
 * Direction checks on the ride's last step.
 */
object RideGeometry {
    /**
     * True when location is farther from the current position than from the previous one, i.e. the
     * train moves away from it (it lies behind).
     */
    @JvmStatic
    fun isFirstDistanceGreater(location: Location, ride: RideData): Boolean =
        ride.location.distanceTo(location) > ride.lastLocation.distanceTo(location)
}
