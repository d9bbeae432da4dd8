package app.picture.sync

import android.util.Log
import cz.melterel.etd.launch.pictureactivity.PictureViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Runs the following synchronizations in parallel and waits for all of them:
 * - token backup
 * - driver
 * - qualifiers
 * - notes
 */
internal suspend fun syncAllCoroutine(
    viewModel: PictureViewModel
) {
    // coroutineScope waits for all four; each wrapper swallows its own Exception, so one failure
    // does not cancel the others.
    coroutineScope {
        listOf(
            async { checkTokenBackupCoroutine(viewModel) },
            async { checkDriverCoroutine(viewModel) },
            async { syncQualifiersCoroutine(viewModel) },
            async { syncNotesCoroutine(viewModel) }
        ).awaitAll()
    }
    Log.d("Sync ", "Sync finished")
}
