package app.gps2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import cz.melterel.etd.model.logger.Logger

/** Hands the phone's GPS fixes, one a second, to the listener given to start until stop. */
class GpsLocationUpdater(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: LocationListener? = null

    @SuppressLint("MissingPermission")
    fun start(onLocation: (Location) -> Unit) {
        stop()
        val listener = LocationListener { onLocation(it) }
        this.listener = listener
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener, Looper.getMainLooper())
        } catch (e: Exception) {
            // Without the location permission or a GPS provider no fix arrives.
            Logger.e("GpsLocationUpdater", "start: ${e.message}")
        }
    }

    fun stop() {
        listener?.let { locationManager.removeUpdates(it) }
        listener = null
    }
}
