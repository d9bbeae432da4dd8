package app.spo.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import spo.pdf.PdfScreenActions
import spo.pdf.PdfScreenState
import spo.pdf.SpoPdfActivityScreen

/** The SPO PDF dialog's screen content (ContentLambda kind 2); [kind] 3 is the PDF screen. */
class ScreenContentLambda(
    private val state: PdfScreenState,
    private val kind: Int,
    private val actions: PdfScreenActions,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(-1031633762, true, @Composable { SpoPdfActivityScreen(state, actions) }).invoke(composer, changed)
    }
}
