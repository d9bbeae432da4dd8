package mdm

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Stand-in for the device management (MDM) service the main screen binds to: the managed-device
 * agent is not available here, so the service only hands out a binder that reports no session.
 */
class MdmService : Service() {
    inner class LocalBinder : Binder() {
        val service: MdmService get() = this@MdmService

        /** The MDM session's end in millis; no MDM session is known here. */
        val sessionExpiration: Long = -1L
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder = binder
}
