package ui

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import cz.melterel.etd.main_compose.MainComposeActivity
import cz.melterel.etd.model.logger.Logger

/** Follows a flexible in-app update: once it is downloaded, the update is installed and the listener removed. */
class UpdateListener(private val activity: MainComposeActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        Logger.i("AppUpdateFlow", "install status ${state.installStatus()}")
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.unregisterListener(this)
            activity.appUpdateManager.completeUpdate()
        }
    }
}
