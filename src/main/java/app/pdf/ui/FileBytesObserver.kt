package app.pdf.ui

import androidx.lifecycle.Observer
import app.databinding.ActivityPdfBinding
import app.pdf.ui.HideTimerRestarter as CallbackAdapter
import app.pdf.ui.PageCountListener as TypedCallback
import app.pdf.ui.AutoScrollRestarter as PdfActivityListener
import app.pdf.ui.WatermarkDrawer as WatermarkAdapter
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.pdfactivity.PDFActivityViewModel

/**
 * Observes the file bytes provided by the [PDFActivityViewModel] and loads them into the PDF view
 * of the [PDFActivity].
 */
class FileBytesObserver(
    val viewModel: PDFActivityViewModel,
    val activity: PDFActivity,
) : Observer<Any?> {

    /**
     * Hides the progress panel and loads the received bytes into the PDF view.
     *
     * The listeners attached to the loader depend on [PDFActivityViewModel.isLocal]; both variants
     * apply the night mode setting and the default page.
     *
     * @param bytes The ByteArray containing the PDF file data received from the ViewModel.
     */
    override fun onChanged(bytes: Any?) {
        // Throws for any non-ByteArray value; null passes the cast.
        val pdfBytes = bytes as ByteArray?
        Logger.i(
            viewModel.tag,
            "Retrieving file from viewModel",
        )
        val progressIndicator = activity.binding.progressPanel.root
        // 8 is View.GONE.
        progressIndicator.setVisibility(8)
        // Both branches load the same bytes with the same page, spacing and night mode. They
        // differ in load and event listeners, and only the non-local branch draws a watermark.
        if (activity.viewModel.isLocal) {
            val helper = activity.uiHelper
            val fileId = activity.viewModel.fileId
            val isNightMode = activity.nightMode.isEnabled()
            // Throws ClassCastException if the helper's binding is not an ActivityPdfBinding.
            val binderByte = helper.binding as ActivityPdfBinding
            val bytesLoader = binderByte.pdfView.fromBytes(pdfBytes)
            bytesLoader.onLoad(TypedCallback(helper))
            bytesLoader.nightMode(isNightMode)
            bytesLoader.enableAnnotationRendering(false)
            bytesLoader.onPageScroll(CallbackAdapter(helper))
            bytesLoader.spacing(20)
            // fileId is used as the index of the page the view opens on.
            bytesLoader.defaultPage(fileId)
            bytesLoader.load()
        } else {
            val helper = activity.uiHelper
            val fileId = activity.viewModel.fileId
            val isNightMode = activity.nightMode.isEnabled()
            val binderByte = helper.binding as ActivityPdfBinding
            val bytesLoader = binderByte.pdfView.fromBytes(pdfBytes)
            bytesLoader.onLoad(TypedCallback(helper))
            bytesLoader.enableAnnotationRendering(false)
            bytesLoader.onPageScroll(PdfActivityListener(helper))
            bytesLoader.spacing(20)
            bytesLoader.onDrawAll(WatermarkAdapter())
            bytesLoader.nightMode(isNightMode)
            bytesLoader.defaultPage(fileId)
            bytesLoader.load()
        }
    }
}
