/*
 * Shows each non-null string from the observed LiveData in an alert dialog whose single Ok button
 * cancels it. The dialog is built on activity.openXmlController.items as its context.
 */
package app.main.callbacks

import android.app.AlertDialog
import androidx.lifecycle.Observer
import cz.melterel.etd.main.MainActivity

/**
 * Shows each non-null message in an alert dialog.
 */
class ErrorMessageObserver(
    val activity: MainActivity,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val message = value as String?
        message?.let {
            val builder = AlertDialog.Builder(activity.openXmlController.items)
            builder.setMessage(message)
                .setPositiveButton("Ok") { dialog, _ -> dialog?.cancel() }
            builder.create().show()
        }
    }
}
