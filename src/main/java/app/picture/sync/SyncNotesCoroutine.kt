/*
 * Syncs notes through the view model and logs completion. Any Exception is only logged, never
 * rethrown.
 */
package app.picture.sync

import android.util.Log
import cz.melterel.etd.launch.pictureactivity.PictureViewModel

internal suspend fun syncNotesCoroutine(viewModel: PictureViewModel) = try {
    viewModel.syncNotes()
    Log.d("Sync ", "Sync notes finished")
} catch (e: Exception) {
    Log.d(
        "PictureViewModel",
        "sync notesToNotDisplay failed: ${e.message}"
    )
}
