package app.pdf.ui

import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import cz.melterel.etd.pdfactivity.PDFActivity
import kotlinx.coroutines.launch
import pdfhelper.PdfBinding

/**
 * The downloaded PDF's scroll listener (app.support.PdfActivityListener's page-scroll role): each
 * scroll cancels the auto-scroll job and launches its resume again.
 */
class AutoScrollRestarter(val helper: PdfBinding) : OnPageScrollListener {
    override fun onPageScrolled(page: Int, positionOffset: Float) {
        val autoScroll = (helper.host as PDFActivity).viewModel.autoScroll
        autoScroll.job?.cancel(null)
        // The previous job is cancelled before resume is launched, so page changes do not stack
        // scroll jobs.
        autoScroll.job = autoScroll.scope.launch { autoScroll.start() }
    }
}
