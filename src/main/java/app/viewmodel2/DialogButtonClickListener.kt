/*
 * Handles the continue button of the midnight dialog in one of two activities. It closes the
 * dialog, posts false to the shared showMidnightDialog flag, and applies FilterType.TOMORROW.
 */
package app.viewmodel2

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import app.spo.model.FilterType

class DialogButtonClickListener(
    private val dialog: AlertDialog,
    private val activity: AppCompatActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val a = activity
        val d = dialog
        // Kind 0 expects an XmlBaseActivity and any other kind a PDFActivity. An activity of the
        // wrong type throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                a as XmlBaseActivity
                d.dismiss()
                ((a.appViewModel as PriveLorListener)).showMidnightDialog.postValue(false)
                // Here the filter goes to the main view model and then to the SPOXMLViewModel. In
                // the other branch only the spoViewModel is set.
                a.getMainViewModel().applyFilter(FilterType.TOMORROW)
                ((a.spoXmlViewModel as SPOXMLViewModel)).setFilterType(FilterType.TOMORROW)
            }
            else -> {
                a as PDFActivity
                d.dismiss()
                ((a.stateViewModel as PriveLorListener)).showMidnightDialog.postValue(false)
                a.spoViewModel.applyFilter(FilterType.TOMORROW)
            }
        }
    }
}
