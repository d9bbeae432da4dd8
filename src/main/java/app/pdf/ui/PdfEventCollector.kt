package app.pdf.ui

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.pdfactivity.PDFActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The PDF screen's connection events (PDFActivity): each value of the view model's connectionFlow
 * is logged, and a lost connection is shown in the status text while the file is not a local one.
 */
class PdfEventCollector(
    private val activity: PDFActivity,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.connectionFlow.collect { connected ->
            Logger.i(activity.logTag, "connection: $connected")
            if (!connected && !activity.viewModel.isLocal) {
                activity.viewModel.message.value = "Připojení k serveru bylo přerušeno"
            }
        }
    }
}
