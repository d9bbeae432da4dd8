/*
 * Sends notification-status updates for a location on a main-thread coroutine scope, handing the
 * network call to sendUpdateNotificationJob.
 */
package app.notification

import android.location.Location
import android.util.Log
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NotificationSender(
    val etdRepo: IETDRepository,
    val viewModel: MainXMLTTPViewModel,
    val sendOnStart: Boolean
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other jobs.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var lastLocation: Location? = null

    init {
        if (sendOnStart) {
            sendUpdateNotificationStatus(lastLocation, true, sendOnStart)
        }
    }

    fun sendUpdateNotificationStatus(location: Location?, active: Boolean, enabled: Boolean) {
        log("sendUpdateNotificationStatus is d3: ${enabled}")
        // No request is made without a location or while sending is disabled; for example, a null
        // lastLocation skips the launch entirely.
        if (location == null || !enabled) return

        scope.launch { sendUpdateNotificationJob(this@NotificationSender, location, active) }
    }
    companion object {
        fun log(msg: String) {
            Log.d("NotificationSender", msg)
        }
    }
}
