/*
 * Fills the bug-report navigation graph with four routes: choose_screenshots, add_comments,
 * email_overview and send_email. Each route is backed by a screen object wrapped in a keyed
 * composable lambda and registered through SpoPdfUtil.addDeepLink. All four screens get the same
 * selectedImages list and the same fragment, so picks and comments made on one route are seen on
 * the others.
 */
package app.bugreport.screenshot

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavGraphBuilder
import app.garmin.ui.DispatchAction
import app.spo.pdf.SpoPdfUtil
import cz.melterel.etd.model.network.NetworkResult

class NavGraphSetup(
    val screenShots: List<ScreenshotData>,
    val selectedImages: SnapshotStateList<ScreenshotData>,
    val deletedSelectedImages: DispatchAction,
    val fragment: ScreenshotsFragment,
    val email: String,
    val result: NetworkResult<Unit>?,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        val choose = ChooseScreenshotsScreen(screenShots, selectedImages, deletedSelectedImages, fragment)
        // This route name must match the start destination that the fragment gives NavHost.
        SpoPdfUtil.addDeepLink(builder, "choose_screenshots", composableLambdaInstance(1948874067, true, choose))
        val addComments = AddCommentsScreen(selectedImages, fragment)
        SpoPdfUtil.addDeepLink(builder, "add_comments", composableLambdaInstance(635468732, true, addComments))
        val emailOverview = EmailOverviewScreen(selectedImages, email, fragment)
        SpoPdfUtil.addDeepLink(builder, "email_overview", composableLambdaInstance(1408510683, true, emailOverview))
        val sendEmail = SendEmailScreen(result, fragment, email, selectedImages)
        SpoPdfUtil.addDeepLink(builder, "send_email", composableLambdaInstance(-2113414662, true, sendEmail))
    }
}
