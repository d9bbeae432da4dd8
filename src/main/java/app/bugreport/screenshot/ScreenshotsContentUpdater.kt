/*
 * Re-runs showChooseScreenshots with the arguments captured from the previous call whenever
 * Compose restarts that scope. The suppression is needed to call updateChangedFlags, which is
 * internal to the Compose runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bugreport.screenshot

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import app.garmin.ui.DispatchAction
import cz.melterel.etd.model.network.NetworkResult

class ScreenshotsContentUpdater(
    val fragment: ScreenshotsFragment,
    val navController: NavHostController,
    val email: String,
    val screenShots: List<ScreenshotData>,
    val selectedImages: SnapshotStateList<ScreenshotData>,
    val result: NetworkResult<Unit>?,
    val deletedSelectedImages: DispatchAction,
    val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument from the runtime is ignored. Instead, setting bit 0 of the stored changed
     * flags asks the callee to recompose rather than skip.
     */
    override fun invoke(composer: Composer, force: Int) {
        fragment.showChooseScreenshots(
            navController,
            email,
            screenShots,
            selectedImages,
            result,
            deletedSelectedImages,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
