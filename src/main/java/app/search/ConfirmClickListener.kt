package app.search

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.viewmodel2.XmlBaseActivity

/** "Pokračovat" in the log-earlier dialog: the dialog closes and the driver stays on the train. */
class ConfirmClickListener(
    private val dialog: AlertDialog,
    private val kind: Int,
    private val activity: XmlBaseActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.mainViewModel.logEarlierState.showDialog.value = false
    }
}
