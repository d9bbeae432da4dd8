/*
 * Handles binding events for the location service on behalf of the main activity. On connect, the
 * binder is cast to LocationService.LocalBinder, which throws ClassCastException for any other
 * binder; disconnection is ignored.
 */
package app.main.callbacks

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import cz.melterel.etd.main.MainActivity
import services.LocationService

class ActivityServiceConnection(
    val activity: MainActivity,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val binder = service as LocationService.LocalBinder
        // Connecting always ends in a NullPointerException.
        throw NullPointerException()
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}
