package app.tasks

import com.google.android.gms.tasks.OnFailureListener
import cz.melterel.etd.model.logger.Logger

/** The update check's failure listener (app.tasks.SharedCallbackHandler's failure role): logs why the check failed. */
class AppUpdateFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.e("AppUpdateFlow", "checkForAppUpdate: failed " + e.message)
    }
}
