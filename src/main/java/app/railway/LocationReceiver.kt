package app.railway

import android.location.Location

/**
 * Takes positions that do not come from the GPS updater (the tunnel estimate).
 */
fun interface LocationReceiver {
    fun onLocation(location: Location)
}
