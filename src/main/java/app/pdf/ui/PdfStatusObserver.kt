package app.pdf.ui

import androidx.lifecycle.Observer
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * This observer passes download status updates to the UI helper of the PDF activity and shows
 * a notice about a new document.
 *
 * @param activity The [PDFActivity] that provides the UI components.
 * @param kind 0 observes the [DownloadStatus]; any other value observes the new file name.
 */
class PdfStatusObserver(
    val activity: PDFActivity,
    val kind: Int,
) : Observer<Any?> {
    /**
     * Called when the observed LiveData has been updated with new [data].
     *
     * @param data The new data; its type depends on [kind].
     */
    override fun onChanged(data: Any?) {
        when (kind) {
            // The cast throws for null or for any value that is not a DownloadStatus.
            0 -> onChanged(data as DownloadStatus)
            else -> showNewFileNotice(
                data = data as String?,
            )
        }
    }

    /**
     * Shows the message panel with the "new document" text when [data] is not empty and hides it
     * when [data] is empty. A null value changes nothing.
     */
    fun showNewFileNotice(data: String?) {
        if (data != null) {
            if (data.length > 0) {
                val notificationTextView =
                    activity.binding.messagePanel.messageText
                notificationTextView.setText(activity.getText(R.string.new_tjr))
                // 0 is View.VISIBLE and 8 is View.GONE.
                activity.binding.messagePanel.root.setVisibility(0)
            } else {
                activity.binding.messagePanel.root.setVisibility(8)
            }
        }
    }

    /**
     * Passes the current download status to the UI helper of the activity.
     *
     * @param data The current download status.
     */
    fun onChanged(data: DownloadStatus) {
        activity.uiHelper.showDownloadStatus(data)
    }

}
