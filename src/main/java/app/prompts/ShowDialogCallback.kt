package app.prompts

import androidx.appcompat.app.AlertDialog
import app.viewmodel2.XmlBaseActivity

/** Shows a message of the view model (an error while loading the train ...) in a dialog. */
class ShowDialogCallback(private val kind: Int, private val activity: XmlBaseActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (message.isNullOrEmpty()) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
