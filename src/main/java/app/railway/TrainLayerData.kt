package app.railway

import android.content.res.Resources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The train layer of the map (MapController): the map, the resources its arrow bitmaps are
 * decoded from and the train markers drawn; all three are set before the first update.
 */
class TrainLayerData {
    lateinit var map: GoogleMap
    lateinit var resources: Resources
    lateinit var markers: ArrayList<Marker>
}
