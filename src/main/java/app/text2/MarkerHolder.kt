package app.text2

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * One marker on the map whose position and icon are moved together (the user's arrow in
 * MapController). It is added at [latLng] with [bitmap] centred on the position.
 */
class MarkerHolder(val map: GoogleMap, latLng: LatLng, bitmap: Bitmap?) {
    val marker: Marker? = map.addMarker(MarkerOptions().position(latLng).anchor(0.5f, 0.5f).zIndex(4f)
        .also { options -> bitmap?.let { options.icon(BitmapDescriptorFactory.fromBitmap(it)) } })

    /** Moves the marker to [latLng]; a null bitmap keeps the icon it has. */
    fun update(latLng: LatLng, bitmap: Bitmap?) {
        marker?.position = latLng
        bitmap?.let { marker?.setIcon(BitmapDescriptorFactory.fromBitmap(it)) }
    }
}
