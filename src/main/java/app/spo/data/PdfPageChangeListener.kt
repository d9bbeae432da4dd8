package app.spo.data

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener

/**
 * Třída pro nastavení listeneru stránek pdfView
 */
internal class PdfPageChangeListener(
    private val pdfView: PDFView,
    private val isInteraction: () -> Unit,
    private val onPageChange: (Boolean) -> Unit
) : OnPageScrollListener {
    /**
     * Nastaví stav stránky při jejím scrollu
     */
    override fun onPageScrolled(page: Int, positionOffset: Float) {
        val currentPage = page
        val totalPages = pdfView.pageCount
        // Interaction is signalled on every scroll event, before the last-page check.
        isInteraction()
        // The last page is reported only on the final page index with offset above 0.99. For
        // example, with 5 pages, page must be 4.
        if (currentPage == totalPages - 1 && positionOffset > 0.99f) {
            onPageChange(true) // poslední stránka po dokončení scrollu
        } else {
            onPageChange(false)
        }
    }
}
