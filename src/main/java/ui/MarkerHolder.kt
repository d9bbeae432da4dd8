package ui

import android.view.View
import androidx.lifecycle.ViewModel
import app.databinding.ActivityPdfdiposBinding
import cz.melterel.etd.model.network.DownloadStatus

/**
 * The "Evmerio" PDF screen's view helper: its [binding] and [viewModel], and the error text shown
 * for a download status.
 */
class MarkerHolder(val binding: Any, val viewModel: ViewModel) {

    /** A file that was not found or failed shows the error text; any other status hides it. */
    fun showDownloadStatus(status: DownloadStatus) {
        val errorText = (binding as ActivityPdfdiposBinding).errorText
        when (status) {
            DownloadStatus.NOT_FOUND -> {
                errorText.visibility = View.VISIBLE
                errorText.text = "Soubor nebyl nalezen"
            }
            DownloadStatus.FAILED -> {
                errorText.visibility = View.VISIBLE
                errorText.text = "Soubor se nepodařilo načíst"
            }
            else -> errorText.visibility = View.GONE
        }
    }
}
