package pdfview

import androidx.lifecycle.Observer
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.pdfactivity.PDFActivityViewModel
import cz.melterel.etd.pdfactivity.evmerio.PDFEvmerioActivity

/**
 * Once the view model has the file (dataReady true), shows it in the screen's PDF view on the page
 * last shown, in the night mode, and reports page changes back to the view model.
 */
class ReadyObserver(
    val viewModel: PDFActivityViewModel,
    val activity: PDFEvmerioActivity,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) return
        val bytes = viewModel.fileBytes.value ?: return
        Logger.i(viewModel.tag, "Retrieving file from viewModel")
        activity.binding.pdfView.fromBytes(bytes)
            .defaultPage(viewModel.fileId)
            .spacing(20)
            .enableAnnotationRendering(false)
            .nightMode(activity.nightMode.isEnabled())
            .onPageChange { page, pageCount -> viewModel.onPageChanged(page, pageCount) }
            .load()
    }
}
