package app.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Conversions between map coordinates and Android locations.
 */
object LocationUtils {
    @JvmStatic
    fun toLocation(latLng: LatLng): Location {
        val location = Location("")
        location.latitude = latLng.latitude
        location.longitude = latLng.longitude
        return location
    }

    /** A route point (for the distance and map code) from its coordinates. */
    @JvmStatic
    fun toMapPoint(latLng: LatLng): Location = toLocation(latLng)

    @JvmStatic
    fun toLatLng(location: Location): LatLng = LatLng(location.latitude, location.longitude)
}
