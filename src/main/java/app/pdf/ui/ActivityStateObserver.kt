package app.pdf.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cz.melterel.etd.pdfactivity.PDFActivityViewModel

/**
 * The PDF screen's lifecycle observer (PDFActivity): while the screen is stopped, the view
 * model's auto-scroll and hide timers do not run; a scroll starts them again.
 */
class ActivityStateObserver(val viewModel: PDFActivityViewModel) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        viewModel.autoScroll.job?.cancel(null)
        viewModel.hideTimer.job?.cancel(null)
    }
}
