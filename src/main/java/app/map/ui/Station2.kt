/*
 * Holds one station's map position, name, id and flags as an immutable value.
 */
package app.map.ui

import com.google.android.gms.maps.model.LatLng

data class Station(
        val location: LatLng,
        val isObligation: Boolean,
        val stationName: String?,
        val isD3: Boolean?,
        val stationId: String) {
}
