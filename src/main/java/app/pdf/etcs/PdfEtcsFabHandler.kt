/*
 * Adapts PDFETCSActivity.ScreenContent to a plain (Composer, Int) function by capturing the FAB
 * flags and click action, then forwarding them on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pdf.etcs

import androidx.compose.runtime.updateChangedFlags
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
) : (Composer, Int) -> Unit {

    /**
     * Ors 1 into changed before updateChangedFlags. The file-level invisible-member suppression is
     * what permits that call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        activity.ScreenContent(
            fabEnabled = fabEnabled,
            fabVisible = fabVisible,
            onFabClick = onFabClick,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
