package app.pdf.ui

import androidx.lifecycle.Observer
import app.databinding.ActivityPdfBinding
import app.railway.NotificationMessage
import app.railway.UiHeaderNotificationMessage
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * Dispatches values by kind: 0 shows a status text, any other kind a notification message.
 */
class PdfMessageObserver(
    val activity: PDFActivity,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            // Throws if the value is neither a String nor null.
            0 -> showStatusText(data = data as String?)
            else -> onChanged(data = data as NotificationMessage?)
        }
    }

    /**
     * Makes the status text view visible and shows [data] in it.
     *
     * @param data The text to show. Can be null.
     */
    fun showStatusText(data: String?) {
        (activity.uiHelper.binding as ActivityPdfBinding).statusText.setVisibility(0)
        (activity.uiHelper.binding as ActivityPdfBinding).statusText.setText(
            data,
        )
    }

    /**
     * Handles the changes in the information message.
     * Hides and clears the message panel for null, shows it for a [UiHeaderNotificationMessage].
     *
     * @param data The new information message. Can be null.
     */
    fun onChanged(data: NotificationMessage?) {
        val message = data
        if (message == null) {
            Logger.i("PDFActivity", "Close zob message panel")
            activity.binding.messagePanel.root.setVisibility(8)
            // Both texts are cleared, not just hidden, so old content does not remain for callers
            // that show the panel and set only the message text.
            activity.binding.messagePanel.messageText.setText("")
            activity.binding.messagePanel.buttonText.setText("")
        } else if (message is UiHeaderNotificationMessage) {
            val messageText = message.message
            val buttonText = message.buttonText
            Logger.i(
                "PDFActivity",
                "Displaying firebase message: $messageText btn text: $buttonText",
            )
            activity.binding.messagePanel.root.setVisibility(0)
            activity.binding.messagePanel.messageText.setText(messageText)
            activity.binding.messagePanel.buttonText.setText(buttonText)
        }
    }
}
