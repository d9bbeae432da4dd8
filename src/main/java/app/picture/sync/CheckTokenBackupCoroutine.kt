/*
 * Backs up the JWT token through the view model. Any Exception is logged instead of rethrown to
 * the caller.
 */
package app.picture.sync

import android.util.Log
import cz.melterel.etd.launch.pictureactivity.PictureViewModel

internal suspend fun checkTokenBackupCoroutine(viewModel: PictureViewModel) = try {
    viewModel.backupJwtToken()
    Log.d("Sync ", "checkTokenBackup start")
} catch (e: Exception) {
    Log.d(
        "PictureViewModel",
        "checkTokenBackup exception: ${e.message}"
    )
}
