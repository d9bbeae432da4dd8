/*
 * Ties the view model's GPS updates and notification status to its owner's lifecycle. Resuming
 * starts GPS and marks notifications active. Pausing stops the ride controller and marks
 * notifications inactive unless the view model keeps them active. A pause caused by a
 * configuration change, such as rotation, leaves everything running.
 */
package app.notification

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

class ViewModelLifecycleObserver(private val viewModel: MainXMLTTPViewModel) : DefaultLifecycleObserver {

    private fun logState(msg: String) = Logger.i("XMLStateObserver", msg)

    override fun onResume(owner: LifecycleOwner) {
        logState("onResume")
        viewModel.rideController.startGpsUpdates()
        // Uses the sender's stored lastLocation and sendOnStart, so nothing is sent until a
        // location has been stored.
        viewModel.notificationSender?.let { it.sendUpdateNotificationStatus(it.lastLocation, true, it.sendOnStart) }
        // Acts only while the flag is false. The flag is cleared only by an activity pause that is
        // not a configuration change.
        if (!viewModel.isInForeground) {
            viewModel.isInForeground = true
            viewModel.rideData?.let {
                val ride = viewModel.currentRide()
                ride.trainTranspordID
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        logState("onPause")
        val activity = owner as? Activity
        val context = activity?.applicationContext
        if (context != null) {
            // isChangingConfigurations is true while the activity is being recreated, for example
            // on rotation.
            val isRotating = (owner is Activity) && owner.isChangingConfigurations
            logState("onPause is changing: ${activity?.isChangingConfigurations}")
            val config = context.resources.configuration
            if (isRotating) {
                logState("Device rotated")
            } else {
                logState("App sent to background")
                viewModel.rideController.stop()
                if (!viewModel.keepNotificationActive) viewModel.notificationSender?.let { it.sendUpdateNotificationStatus(it.lastLocation, false, it.sendOnStart) }
                viewModel.isInForeground = false
                viewModel.rideData?.let {
                    val ride = viewModel.currentRide()
                    ride.trainTranspordID
                }
            }
        } else {
            // Owners that are not activities are always treated as going to the background, though
            // isInForeground stays unchanged.
            viewModel.rideController.stop()
            if (!viewModel.keepNotificationActive) viewModel.notificationSender?.let { it.sendUpdateNotificationStatus(it.lastLocation, false, it.sendOnStart) }
        }
    }
    override fun onDestroy(owner: LifecycleOwner) { logState("onDestroy") }
}
