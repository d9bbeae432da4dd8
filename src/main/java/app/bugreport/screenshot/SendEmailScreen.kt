/*
 * Draws the send-email destination. It passes the latest network result, which may be null, to
 * SendReportContent, together with a mode-0 SendActionCallback that asks the view model's report
 * controller to send the selected screenshots using the email string.
 */
package app.bugreport.screenshot

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.errors.ui.SendReportContent
import cz.melterel.etd.model.network.NetworkResult

class SendEmailScreen(
    val result: NetworkResult<Unit>?,
    val fragment: ScreenshotsFragment,
    val email: String,
    val selectedImages: SnapshotStateList<ScreenshotData>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Passes the snapshot list itself rather than a copy, so the send uses whatever is
        // selected when the action runs.
        val sendAction = SendActionCallback(0, fragment, selectedImages, email)
        composableLambdaInstance(-2113414661, true, @Composable { SendReportContent(result, sendAction) }).invoke(composer, 0)
    }
}
