package app.xmlttp

import android.view.View
import androidx.appcompat.app.AlertDialog
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * "Rozumím" in the PDF screen's midnight warning (SwitchedConsumer branch 3): closes the dialog
 * and clears the request to show it, leaving the day filter as it is.
 */
class MidnightDialogListener(
    private val dialog: AlertDialog,
    private val activity: PDFActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        activity.stateViewModel.showMidnightDialog.postValue(false)
    }
}
