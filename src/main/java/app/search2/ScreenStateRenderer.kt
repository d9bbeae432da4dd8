/*
 * Acts as a composable lambda that draws either the search section or the screenshot selection,
 * chosen by kind, with the captured subject and handler cast to that view's types.
 */
package app.search2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.bugreport.screenshot.ScreenshotData
import app.errors.ui.CommentsContent as ScreenshotsSelection
import app.spo.ui.SwitchedConsumer

/** Recomposes the search section (kind 0) or the screenshot selection. */
class ScreenStateRenderer(
    private val kind: Int,
    private val subject: Any?,
    private val handler: Any?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind other than 0, including negatives, draws the screenshot selection.
        when (kind) {
            0 -> SearchSection(
                subject as SearchScreenState,
                handler as SearchScreenActions
            )
            else -> ScreenshotsSelection(
                subject as SnapshotStateList<ScreenshotData>,
                handler as SwitchedConsumer
            )
        }
    }
}
