package app.map

import android.location.Location

/**
 * A point of the route drawn on the map: stations and points with a speed are marked.
 */
data class MapMarker(val location: Location, val isStation: Boolean, val showsSpeed: Boolean)
