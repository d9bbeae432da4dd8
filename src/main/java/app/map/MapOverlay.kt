package app.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap

/**
 * The map's base layer. Built with a map (MapController) it sets the map type: the cinema view
 * shows the trains over a dark hybrid map (its station labels are drawn in white), the ride view
 * over the normal one. The no-arg form (JalvoTroListManager's helper) holds no map.
 */
class MapOverlay() {
    var map: GoogleMap? = null

    constructor(context: Context, map: GoogleMap, cinemaMode: Boolean) : this() {
        this.map = map
        map.mapType = if (cinemaMode) GoogleMap.MAP_TYPE_HYBRID else GoogleMap.MAP_TYPE_NORMAL
    }
}
