package app.pdf.etcs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cz.melterel.etd.pdfactivity.etcs.PDFETCSActivity

/**
 * Recomposes the screen content of [PDFETCSActivity] with the captured FAB state.
 */
class PdfEtcsFabHandler(
    private val activity: PDFETCSActivity,
    private val fabEnabled: Boolean,
    private val fabVisible: Boolean,
    private val onFabClick: () -> Unit
) : @Composable (composer: Composer, changed: Int) -> Unit {

    /**
     * invoke reads only the values captured at construction, so showing different FAB state needs
     * a new handler.
     */
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        activity.ScreenContent(
            fabEnabled = fabEnabled,
            fabVisible = fabVisible,
            onFabClick = onFabClick
        )
    }
}
