/*
 * Extension functions turn a PayloadTrain's train coordinates into a map LatLng or an Android
 * Location. Both return null when train is absent.
 */
package cz.melterel.etd.model.network.response

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun PayloadTrain.getLatLng(): LatLng? {
    return if (train != null) {
        LatLng(train!!.lat, train!!.lng)
    } else {
        null
    }
}

fun PayloadTrain.getLocation(): Location? {
    // The provider string is empty because the coordinates come from the payload.
    val tmpLoc = Location("")
    return if (train != null) {
        tmpLoc.latitude = train!!.lat
        tmpLoc.longitude = train!!.lng
        tmpLoc
    } else {
        null
    }
}
