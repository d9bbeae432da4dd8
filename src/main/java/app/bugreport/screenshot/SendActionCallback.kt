/*
 * Runs one of two send actions chosen by mode. Target and payload are cast to the types that
 * branch expects, so a mismatched pair fails with a ClassCastException when the action is invoked.
 */
package app.bugreport.screenshot

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class SendActionCallback(
    val mode: Int,
    val target: Any?,
    val payload: Any?,
    val text: String,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // Sends the selected screenshots to the given e-mail
                val fragment = target as ScreenshotsFragment
                val selectedImages = payload as SnapshotStateList<ScreenshotData>
                val model = fragment.viewModel
                model.bugReportsController.sendReports(text, selectedImages, false)
            }
            else -> {
                // Passes the selected id on and marks it as sent
                val acq = target as Function1<String, Any?>
                val wasSend = payload as MutableState<Boolean>
                // The callback runs before the flag is set, so if it throws, wasSend is left
                // unchanged.
                acq.invoke(text)
                wasSend.value = true
            }
        }
    }
}
