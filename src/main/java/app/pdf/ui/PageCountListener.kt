package app.pdf.ui

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import cz.melterel.etd.pdfactivity.PDFActivityViewModel
import pdfhelper.PdfBinding

/**
 * The downloaded PDF's load listener (app.etcs.collector.TypedCallback's kind 2): hands the
 * loaded document's page count to the view model's zoom.
 */
class PageCountListener(val helper: PdfBinding) : OnLoadCompleteListener {
    override fun loadComplete(nbPages: Int) {
        (helper.viewModel as PDFActivityViewModel).zoom = nbPages
    }
}
