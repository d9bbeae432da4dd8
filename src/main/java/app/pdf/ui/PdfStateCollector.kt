package app.pdf.ui

import cz.melterel.etd.pdfactivity.PDFActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The PDF screen's page state (PDFActivity): a page the view model sets (currentPage, e.g. the
 * reset to 0 on first opening) is shown in the PDF view.
 */
class PdfStateCollector(
    private val activity: PDFActivity,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.currentPage.collect { page ->
            val pdfView = activity.binding.pdfView
            if (pdfView.pageCount > page && pdfView.currentPage != page) pdfView.jumpTo(page)
        }
    }
}
