package alerts

import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import kotlinx.coroutines.launch

/**
 * Confirms to the server each train alert (push notification) that reached the device. One
 * instance serves the process; the timetable screen's view model that is open is its [listener].
 */
class AlertsManager(private val etdRepository: IETDRepository) {

    var listener: MainXMLTTPViewModel? = null

    /** Confirms the alert [notificationId] in the open screen's scope; 0 (no id) is not sent. */
    fun notificationReceived(notificationId: Int) {
        val viewModel = listener ?: return
        if (notificationId == 0) return
        viewModel.viewModelScope.launch {
            try {
                etdRepository.sendNotificationReceived(notificationId, System.currentTimeMillis())
            } catch (e: Exception) {
                Logger.i("AlertsManager", "confirming alert $notificationId failed: ${e.message}")
            }
        }
    }

    companion object {
        var instance: AlertsManager? = null
    }
}
