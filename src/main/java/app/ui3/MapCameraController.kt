/*
 * Animates a GoogleMap camera either to one point at zoom 13 or to a rectangle enclosing that
 * point and a list of locations. moveCameraToSeeAll falls back to the single-point move when the
 * list is empty or cinemaMode is set. In cinema mode the camera therefore never frames the other
 * locations.
 */
package app.ui3

import app.spo.ui2.ElementFormatter
import app.location.LocationUtils.toLatLng

import android.location.Location
import android.util.Log

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class MapCameraController(
    val map: GoogleMap,
    val cinemaMode: Boolean
) {
    init {
        Log.d(
            "MapCameraController",
            "init MapCameraController with cinema status: $cinemaMode"
        )
    }

    fun moveCamera(to: LatLng) {
        val tag = "MapCameraController"
        Log.d(tag, "Move camera to: $to")
        val update: CameraUpdate = CameraUpdateFactory.newLatLngZoom(to, 13.0f)
        map.animateCamera(update)
    }

    fun moveCameraToSeeAll(
        to: LatLng,
        locations: List<Location>
    ) {
        if (locations.isEmpty() || this.cinemaMode) {
            Log.d(
                "MapCameraController",
                "locations are empty or cinema mode is set"
            )
            moveCamera(to)
            return
        }
        val tag = "MapCameraController"
        Log.d(
            tag,
            "moveCameraToSeeAllTrain called - locations: ${locations.joinToString(
                transform = ElementFormatter(2)
            )}"
        )
        // The bounds always include the target point, so build() never runs on an empty builder.
        // Each location is converted and added, and the 100 is pixel padding kept around the
        // rectangle.
        val bounds = LatLngBounds.Builder().include(to)
        locations.map { toLatLng(it) }.forEach { bounds.include(it) }
        this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
    }
}
