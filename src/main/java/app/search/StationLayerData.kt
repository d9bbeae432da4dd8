package app.search

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/** The station layer of the map (MapController): the map and the station markers it drew on it. */
class StationLayerData(val map: GoogleMap) {
    val markers = ArrayList<Marker>()
}
