package app.spo.tabs

import androidx.compose.runtime.Composer
import app.spo.pdf.SpoPdfUtil
import spo.pdf.PdfScreenActions
import spo.pdf.PdfScreenState

/** The SPO PDF dialog's screen content (ContentLambda kind 2); [kind] 3 is the PDF screen (SpoPdfUtil.spoPdfActivityScreen). */
class ScreenContentLambda(
    private val state: PdfScreenState,
    private val kind: Int,
    private val actions: PdfScreenActions,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        SpoPdfUtil.spoPdfActivityScreen(state, actions, composer, changed)
    }
}
