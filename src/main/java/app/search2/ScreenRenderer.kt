/*
 * Acts as a composable lambda that draws one of four screen parts chosen by kind, with the
 * captured subject and handler cast to that part's parameter types. A mismatched pair throws
 * ClassCastException when invoked.
 */
package app.search2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.download.DownloadErrors as TrackSectionViews
import app.fab.FloatingActionButtonForType
import app.station.MenuItem2 as FloatingType

/** Recomposes one of several screen parts, chosen by kind, with the two captured arguments. */
class ScreenRenderer(
    private val kind: Int,
    private val subject: Any?,
    private val handler: Any?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> SpoScreenLayout(
                subject as SearchScreenState,
                handler as SearchScreenActions
            )
            // This call and the download errors call take currentComposer and 0 as explicit
            // trailing arguments, unlike the other two branches.
            1 -> FloatingActionButtonForType(
                subject as FloatingType,
                handler as (Any?) -> Unit,
                currentComposer, 0
            )
            2 -> ScreenshotScreen(
                subject as Modifier,
                handler as (Any?) -> Unit
            )
            else -> TrackSectionViews.showDownloadErrors(
                subject as List<Any?>,
                handler as () -> Unit,
                currentComposer, 0
            )
        }
    }
}
