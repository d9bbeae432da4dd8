package app.pdf.ui

import androidx.lifecycle.Observer
import app.databinding.ActivityPdfBinding
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * Shows each String value in the progress panel text.
 */
class PdfTextObserver(
    val activity: PDFActivity,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        onChanged(data = data as String?)
    }

    /**
     * Shows the received text in the text view of the progress panel.
     *
     * @param data The new text value; must not be null.
     */
    fun onChanged(data: String?) {
        // A null value throws at the !! below.
        val text = data
        (activity.uiHelper.binding as ActivityPdfBinding).progressPanel.progressText.setText(
            text!!,
        )
    }
}
