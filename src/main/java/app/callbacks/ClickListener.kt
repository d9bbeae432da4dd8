package app.callbacks

import android.view.View
import app.dialogs.AgreementDialogFragment
import app.reportobligation.ReportQuittanceEvent
import cz.melterel.etd.model.logger.Logger

/**
 * The agreement dialog's confirm button: the departure from the dialog's station is confirmed
 * (quittance) and the dialog closes. idRow is the row the dialog was opened for.
 */
class ClickListener(private val dialog: AgreementDialogFragment, private val idRow: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        Logger.i("DialConfDeparture", "User clicked on button to confirm (row $idRow)")
        val presenter = dialog.presenter
        presenter.station?.let { presenter.handleReportEvent(ReportQuittanceEvent(it)) }
        dialog.dismiss()
    }
}
