/*
 * Reacts to LiveData values for the timetable fragment, and the constructor's kind picks the
 * handler. Kind 0 takes a report-obligation alert and first locks the row manager's current-row
 * changes unless the status is NONE. It then hides the controller's report button and any visible
 * confirm or warning dialog. Based on the status ordinal, it then shows an agreement dialog, the
 * button, a warning dialog or nothing. Last, it sets the train state's obligationAlert flag. Any
 * other kind only reads the main view model's component store.
 */
package app.station

import android.os.Bundle
import android.view.Gravity
import android.view.View
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import app.dialogs.AgreementDialogFragment
import app.dialogs.ReportObligationController
import app.dialogs.WarningDialogFragment
import app.obligation.ReportObligationAlert
import app.obligation.ReportObligationStatus
import app.ui.station.SortOrder

/**
 * LiveData observers for [XMLFragment]. `kind` selects which observer body runs.
 */
class AlertObserver(
    private val kind: Int,
    private val fragment: XMLFragment,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null alert is still logged, but it skips every UI and flag update below.
                val alert = value as ReportObligationAlert?
                fragment.logMessage("Live data uiAlertLiveData $alert")
                fragment.logMessage("Obligation UI alert received: ${alert?.station?.rowColumns?.columnName} passing to displayReportObligationUI")
                if (alert != null) {
                    val rowManager = fragment.xmlViewModel.highlightListener
                    val status = alert.status
                    // While locked, CurrentRowManager.setCurrentRow returns early, so the current
                    // row cannot move while any status other than NONE is shown. A null
                    // highlightListener skips this step.
                    rowManager?.locked = status != ReportObligationStatus.NONE
                    val controller = fragment.displayReportObligationUI
                    val listSorting = fragment.xmlViewModel.viewState.sortOrder
                    val station = alert.station
                    // Without a station the button and dialogs are left untouched, but the
                    // obligationAlert flag below is still updated.
                    if (station != null) {
                        controller.currentStation = station
                        ReportObligationController.log("received ui message:  $alert")
                        ReportObligationController.log("hideAll called")
                        // Everything is hidden first, so only the branch for the new status shows
                        // something again.
                        val button = controller.reportButton
                        button.visibility = View.GONE
                        val confirmDialog = controller.confirmDialog
                        // The visibility check means a dialog that was never shown, or is already
                        // gone, is not dismissed.
                        if (confirmDialog != null && confirmDialog.isVisible) {
                            confirmDialog.dismiss()
                        }
                        val alertDialog = controller.alertDialog
                        if (alertDialog != null && alertDialog.isVisible) {
                            alertDialog.dismiss()
                        }
                        val host = controller.fragment
                        // Branches follow the declaration order of ReportObligationStatus. Ordinal
                        // 3 shows nothing, and any further constant reaches the else and throws.
                        when (status.ordinal) {
                            0 -> {
                                // currentStation was set just above from a non-null station, so
                                // this !! holds.
                                val current = controller.currentStation!!
                                val rowColumns = current.rowColumns
                                ReportObligationController.log("displayConfirmDialog called with station: ${rowColumns.columnName.nameText}")
                                // The dialog is placed at the bottom when the list is sorted
                                // ascending and at the top otherwise, for example ASC gives
                                // Gravity.BOTTOM.
                                val position = if (listSorting == SortOrder.ASC) Gravity.BOTTOM else Gravity.TOP
                                val idRow = current.id
                                val nameText = rowColumns.columnName.nameText
                                val dialog = AgreementDialogFragment()
                                val bundle = Bundle()
                                bundle.putInt("position", position)
                                bundle.putInt("idRow", idRow)
                                bundle.putString("name", nameText)
                                // The dialog reads position, idRow and name from these argument
                                // keys, which are kept across fragment recreation.
                                dialog.arguments = bundle
                                // The dialog is kept on the controller so the next alert can find
                                // and dismiss it.
                                controller.confirmDialog = dialog
                                dialog.listener = controller
                                // It is shown through the host's child fragment manager, which
                                // ties the dialog to the host fragment's lifecycle.
                                dialog.show(host.childFragmentManager, "DIALOG_CHOOSE_OBLIGATION_RESULT")
                            }

                            1 -> {
                                ReportObligationController.log("displayButton()")
                                button.visibility = View.VISIBLE
                            }

                            2 -> {
                                val current = controller.currentStation!!
                                val rowColumns = current.rowColumns
                                ReportObligationController.log("displayAlertDialog called with station: ${rowColumns.columnName.nameText}")
                                val position = if (listSorting == SortOrder.ASC) Gravity.BOTTOM else Gravity.TOP
                                val idRow = current.id
                                val nameText = rowColumns.columnName.nameText
                                val dialog = WarningDialogFragment()
                                val bundle = Bundle()
                                bundle.putInt("position", position)
                                bundle.putInt("idRow", idRow)
                                bundle.putString("name", nameText)
                                dialog.arguments = bundle
                                // The dialog is stored as alertDialog so the hide step of a later
                                // alert can dismiss it.
                                controller.alertDialog = dialog
                                dialog.listener = controller
                                dialog.show(host.childFragmentManager, "DIALOG_ALERT_OBLIGATION_")
                            }

                            3 -> {}

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    // Only ALERT raises the shared flag. Every other status, including NONE,
                    // clears it.
                    if (status == ReportObligationStatus.ALERT) {
                        fragment.mainViewModel.trainState.obligationAlert.value = true
                    } else {
                        fragment.mainViewModel.trainState.obligationAlert.value = false
                    }
                }
            }

            else -> {
                val rescheduleId = value as Int?
                // reading the lazily created store initializes it
                fragment.mainViewModel.components.store
            }
        }
    }
}
