package pdfhelper

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModel
import app.databinding.ActivityPdfBinding
import cz.melterel.etd.model.network.DownloadStatus

/**
 * The PDF timetable screen's view helper: its [binding], [viewModel] and [host] activity, and the
 * progress panel and status text shown for a download status.
 */
class PdfBinding(val binding: Any, val viewModel: ViewModel, val host: Activity) {

    /** Loading shows the progress panel; a missing or failed file shows why in the status text. */
    fun showDownloadStatus(status: DownloadStatus) {
        val pdfBinding = binding as ActivityPdfBinding
        pdfBinding.progressPanel.root.visibility = if (status == DownloadStatus.LOADING) View.VISIBLE else View.GONE
        when (status) {
            DownloadStatus.NOT_FOUND -> showStatusText(pdfBinding, "Soubor nebyl nalezen")
            DownloadStatus.FAILED -> showStatusText(pdfBinding, "Soubor se nepodařilo načíst")
            else -> pdfBinding.statusText.visibility = View.GONE
        }
    }

    fun showStatus(status: DownloadStatus) = showDownloadStatus(status)

    private fun showStatusText(pdfBinding: ActivityPdfBinding, text: String) {
        pdfBinding.statusText.visibility = View.VISIBLE
        pdfBinding.statusText.text = text
    }
}
