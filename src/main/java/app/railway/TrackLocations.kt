package app.railway

import android.location.Location

/**
 * Track points of the route being ridden, set by the data model on every rebuild; null until the
 * first route is built.
 */
class TrackLocations {
    var locations: List<Location>? = null

    fun getTarget(): List<Location>? = locations
}
