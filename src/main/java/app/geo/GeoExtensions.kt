package app.geo

import android.graphics.Bitmap
import android.graphics.Matrix
import android.location.Location
import app.location.LocationUtils
import com.google.android.gms.maps.model.LatLng

/** A map coordinate as an Android location (for distances and bearings). */
fun LatLng.toLocation(): Location = LocationUtils.toLocation(this)

/** This bitmap turned by [degrees] clockwise around its centre (the map's rotated arrows). */
fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
