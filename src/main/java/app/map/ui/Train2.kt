/*
 * Holds one train's map position, optional rotation, number and last update time as an immutable
 * value.
 */
package app.map.ui

import com.google.android.gms.maps.model.LatLng

data class Train(
        val driverIc: String,
        val location: LatLng,
        val lastUpdate: Long,
        val old: Boolean,
        val rotation: Double?,
        val trainNumber: Int,
) {
}
