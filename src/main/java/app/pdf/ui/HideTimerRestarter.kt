package app.pdf.ui

import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import cz.melterel.etd.pdfactivity.PDFActivity
import kotlinx.coroutines.launch
import pdfhelper.PdfBinding
import pdfview.HideTimerTask

/**
 * The local PDF's scroll listener (app.etcs.collector.CallbackAdapter's page-scroll role): each
 * scroll cancels the running hide timer and starts it again.
 */
class HideTimerRestarter(val helper: PdfBinding) : OnPageScrollListener {
    override fun onPageScrolled(page: Int, positionOffset: Float) {
        val hideTimer = (helper.host as PDFActivity).viewModel.hideTimer
        hideTimer.job?.cancel(null)
        // Keeps only the newest job reference for later cancellation.
        hideTimer.job = hideTimer.scope.launch(block = HideTimerTask(hideTimer, null))
    }
}
