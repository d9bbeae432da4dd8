/*
 * Loads a Base64-encoded PDF into a PDFView and routes its scroll events to PdfPageChangeListener,
 * which reports interaction and whether the last page is fully scrolled.
 */
package app.spo.data

import android.util.Base64
import com.github.barteksc.pdfviewer.PDFView

/**
 * Třída pro nastavení pdfView
 */
internal class PdfViewSetup(
    private val contentPDF: String,
    private val annotationRendering: Boolean,
    private val isInteraction: () -> Unit,
    private val onSelectionChange: (isLastPage: Boolean) -> Unit
) : (PDFView) -> Unit {
    override fun invoke(pdfView: PDFView) {
        // The tag holds the Base64 string last loaded, so invoking again with the same content
        // does not reload the document.
        if (pdfView.tag != contentPDF) {
            pdfView.fromBytes(Base64.decode(contentPDF, Base64.DEFAULT))
                .onPageScroll(PdfPageChangeListener(pdfView, isInteraction, onSelectionChange))
                .enableAnnotationRendering(annotationRendering)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .spacing(10)
                .load()
            // The tag is set after load(), so the next equal call is a no-op.
            pdfView.tag = contentPDF
        }
    }
}
