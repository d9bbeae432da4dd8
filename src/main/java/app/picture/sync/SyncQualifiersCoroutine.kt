/*
 * Syncs qualifiers through the view model, logging before and after. Any Exception is logged and
 * swallowed, so this returns normally.
 */
package app.picture.sync

import android.util.Log
import cz.melterel.etd.launch.pictureactivity.PictureViewModel

internal suspend fun syncQualifiersCoroutine(viewModel: PictureViewModel) = try {
    Log.d("Sync ", "Sync qualifiers start")
        viewModel.syncQualifiers()
    Log.d("Sync ", "Sync qualifiers finished")
    } catch (e: Exception) {
        Log.d(
            "PictureViewModel",
            "sync qualifiers failed: ${e.message}"
        )
    }
