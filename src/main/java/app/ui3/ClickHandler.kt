/*
 * One click listener picks one of four actions by kind and casts target to the type that action
 * needs. Kind 0 toggles the map view model's visibility. Kind 1 either opens a choice dialog or
 * returns the train number from a PDF screen. Kind 2 logs and reports a departure rejection, then
 * dismisses an agreement dialog. Any other kind clears a search field. The cast happens only when
 * the click arrives, so a kind paired with the wrong target type fails then with a
 * ClassCastException, not at construction.
 */
package app.ui3

import app.dialogs.AgreementDialogFragment
import app.events.DepartureRejection
import app.owner.MapFragmentOwner
import app.map.ui.MapFragment
import app.search.ui.PaConfirmFragment
import app.databinding.SearchBinding
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.xmlttp.fragments.map.MapViewModel

import android.content.Intent
import android.view.View
import android.widget.EditText

class ClickHandler constructor(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    // Always handles the reject button of the dialog; the second argument is ignored.
    constructor(dialog: AgreementDialogFragment, variant: Int) : this(2, dialog)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as MapFragmentOwner
                val brakeListener = activity.fragment as MapFragment
                val viewModel: MapViewModel = brakeListener.mapViewModel
                val visible = !brakeListener.mapViewModel.visible
                viewModel.visible = visible
                // The flipped value is stored in the field and also pushed to the LiveData so
                // observers get the same state. Setting value needs the main thread, where click
                // callbacks run.
                viewModel.stateLiveData.value = visible
            }
            1 -> {
                val activity = target as PDFActivity
                // The branch depends on the exact button label, so any other text takes the
                // finish-with-result path.
                if (activity.binding.controls.primaryButton.text == "ZOBRAZIT SEZNAM") {
                    activity.showChooseVdDialog()
                } else {
                    val data = Intent()
                    data.putExtra("train_number", activity.viewModel.trainNumber)
                    // The caller receives result code 1 with the train_number extra once finish()
                    // runs.
                    activity.setResult(1, data)
                    activity.finish()
                }
            }
            2 -> {
                val dialog = target as AgreementDialogFragment
                Logger.i(
                    "DialConfDeparture",
                    "User clicked on button to reject"
                )
                val controller = dialog.presenter
                // The rejection is reported only when both the presenter and its station are
                // non-null. The dialog is dismissed regardless.
                if (controller != null) {
                    val currentData = controller.station
                    if (currentData != null) {
                        controller.handleReportEvent(DepartureRejection(currentData))
                    }
                }
                dialog.dismiss()
            }
            else -> {
                val fragment = target as PaConfirmFragment
                val obligationController = fragment.obligationController
                // The stored query state is reset before the visible text is cleared, so both
                // start empty.
                obligationController.searchQuery.reset()
                // The !! requires a non-null binding here, so this path assumes the fragment's
                // view still exists.
                fragment.binding!!.etSearch.text.clear()
                val binding: SearchBinding = fragment.binding!!
                val etSearch: EditText = binding.etSearch
                fragment.hideKeyboard(etSearch)
            }
        }
    }
}
