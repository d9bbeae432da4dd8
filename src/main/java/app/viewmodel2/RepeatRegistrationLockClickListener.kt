/*
 * Handles the log-out button of the log-earlier dialog. It dismisses the dialog, sets
 * lockSendRepeatRegistration to true, and finishes the activity with RESULT_OK and the view
 * model's screenshot as a result extra.
 */
package app.viewmodel2

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import cz.melterel.etd.model.logger.Logger

class RepeatRegistrationLockClickListener(
    private val dialog: AlertDialog,
    private val owner: XmlBaseActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val d = dialog
        val e = owner
        d.dismiss()
        e.getMainViewModel().lockSendRepeatRegistration = true
        Logger.i("ViewModel", "lockSendRepeatRegistration set to: true")
        val intentResult = Intent()
        // The screenshot is read at click time, so the result carries the current value.
        intentResult.putExtra("screenshot", e.getMainViewModel().screenshot)
        e.setResult(Activity.RESULT_OK, intentResult)
        e.finish()
    }
}
