package app.pdf.ui

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.pdfactivity.PDFActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The PDF screen's one-shot work for a timetable opened from an HV request: the lines of the
 * request's file are asked for, and their ETCS files are queued for download (when ETCS is
 * allowed).
 */
class CompletionSource(
    private val viewModel: PDFActivityViewModel,
    private val request: FileRequestHv,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lineNames = viewModel.getLineNamesForFile(request)
        Logger.i(viewModel.tag, "line names for the HV file: $lineNames")
        viewModel.etcsSyncController?.setDownloadList(lineNames)
    }
}
