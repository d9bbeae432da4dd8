/*
 * Draws the email-overview destination. It builds three handlers bound to the fragment and passes
 * them, with the shared selection and the email string, into ErrorReportContent inside a keyed
 * composable lambda.
 */
package app.bugreport.screenshot

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import app.callbacks.SwitchCallback2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.errors.ui.ErrorReportContent
import app.filedownload.UiActionHandler
import app.search2.ReportSubmitHandler

class EmailOverviewScreen(
    val selectedImages: SnapshotStateList<ScreenshotData>,
    val email: String,
    val fragment: ScreenshotsFragment,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val setEmail = UiActionHandler(13, fragment)
        // Takes email and the selection list when it is built. The list is a snapshot list, so
        // later changes to it stay visible, while email stays fixed for this screen object.
        val sendEmail = ReportSubmitHandler(fragment, email, selectedImages, 1)
        val proceedToChoosePdf = SwitchCallback2(12, fragment)
        composableLambdaInstance(1408510684, true, @Composable { ErrorReportContent(selectedImages, email, setEmail, sendEmail, proceedToChoosePdf) }).invoke(composer, 0)
    }
}
