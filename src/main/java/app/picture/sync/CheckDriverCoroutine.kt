/*
 * Runs the view model's database driver check. Any Exception is logged and swallowed, so callers
 * never see it.
 */
package app.picture.sync

import android.util.Log
import cz.melterel.etd.launch.pictureactivity.PictureViewModel

internal suspend fun checkDriverCoroutine(viewModel: PictureViewModel) = try {
    Log.d("Sync ", "checkDriverInDatabase")
    viewModel.checkDriverInDatabase()
} catch (e: Exception) {
    Log.d(
        "PictureViewModel",
        "checkTokenBackup exception: ${e.message}"
    )
}
