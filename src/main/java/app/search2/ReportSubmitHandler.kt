/*
 * Acts as a one-argument callback whose captured values are untyped and cast per kind. The caller
 * must supply the search state, the actions and a fallback lambda for kind 0, or a
 * ScreenshotsFragment, an email and the selected images for any other kind.
 */
package app.search2

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.bugreport.screenshot.NavigationDirection
import app.bugreport.screenshot.ScreenshotData
import app.bugreport.screenshot.ScreenshotsFragment

/** Kind 0 searches the train from the keyboard action; otherwise moves forward and sends the bug reports. */
class ReportSubmitHandler(private val subject: Any?, private val detail: Any?, private val extra: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = subject as SearchScreenState
                val actions = detail as SearchScreenActions
                // A non-numeric train number does nothing. "123" with a 12-character hvNumber
                // calls onSearchTrain(123, hvNumber); with any other length the extra lambda runs
                // instead.
                state.trainNumber.toIntOrNull()?.let { n -> if (state.hvNumber.length == 12) actions.onSearchTrain(n, state.hvNumber) else (extra as () -> Unit)() }
            }
            else -> {
                val vm = subject as ScreenshotsFragment
                val email = detail as String
                val selectedImages = extra as SnapshotStateList<ScreenshotData>
                vm.viewModel.moveStep(NavigationDirection.FORWARD)
                vm.viewModel.bugReportsController.sendReports(email, selectedImages)
            }
        }
    }
}
