package services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/** The location service whose binder app.main.callbacks.ActivityServiceConnection takes (the app binds it nowhere). */
class LocationService : Service() {
    inner class LocalBinder : Binder()

    override fun onBind(intent: Intent): IBinder = LocalBinder()
}
