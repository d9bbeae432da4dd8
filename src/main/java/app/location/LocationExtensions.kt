package app.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** This location as a map coordinate. */
fun Location.toLatLng(): LatLng = LocationUtils.toLatLng(this)
