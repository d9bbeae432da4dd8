package app.process

import android.app.Activity
import java.io.File

/**
 * activity is the screen whose files directory holds the screenshots ("screenshot_*.jpg").
 */
class HeaderFirebaseUiController(val activity: Any) {
    /**
     * Deletes the screenshots older than seven days.
     */
    fun deleteOldScreenshots() {
        val limit = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
        val files: Array<File> = (activity as Activity).filesDir.listFiles() ?: return
        for (file in files) {
            if (file.name.startsWith("screenshot_") && file.lastModified() < limit) file.delete()
        }
    }

    /**
     * The header's answer to a Firebase sign-in result: a successful one ([result] true) calls
     * [onConnected], which shows the user as connected; any other result leaves the header as it is.
     */
    fun handleFirebaseAuthResult(result: Any?, onConnected: () -> Unit) {
        if (result == true) onConnected()
    }
}
