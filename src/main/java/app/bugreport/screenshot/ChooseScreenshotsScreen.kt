/*
 * Draws the start destination, where screenshots are picked. It passes all found screenshots, the
 * shared selection list and the deletion action straight to ScreenshotScreen, along with a
 * LambdaAction bound to the fragment as the proceed callback.
 */
package app.bugreport.screenshot

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import app.errors.ui.ScreenshotScreen
import app.garmin.ui.DispatchAction
import app.garmin.ui.LambdaAction

class ChooseScreenshotsScreen(
    val screenShots: List<ScreenshotData>,
    val selectedImages: SnapshotStateList<ScreenshotData>,
    val deletedSelectedImages: DispatchAction,
    val fragment: ScreenshotsFragment,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Like the other screens' handlers, this action is built from the fragment on each
        // invocation.
        val proceed = LambdaAction(20, fragment)
        ScreenshotScreen(screenShots, selectedImages, deletedSelectedImages, proceed, composer, 8)
    }
}
