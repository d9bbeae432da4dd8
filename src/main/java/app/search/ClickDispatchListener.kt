/*
 * Routes clicks from several screens through one listener, picking the action by kind and casting
 * target to the type that action needs. Kind 0 asks before clearing the search fragment's history,
 * kinds 1 and 2 drive TextInputLayout end icons, kind 3 opens a date picker, and any other value
 * handles leaving a ZobActivity. If a kind is paired with a target of another type, the click
 * fails with a ClassCastException.
 */
package app.search

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import app.filedownload.SettingsState
import app.search.ui.PaSearchFragment
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout as ClearTextEndIconDelegate
import com.google.android.material.textfield.TextInputLayout as DropdownMenuEndIconDelegate
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.zob.ui.ZobActivity

class ClickDispatchListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    /** The search screen's form, target first. */
    constructor(target: Any, kind: Int) : this(kind, target)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as SearchFragment
                Logger.userInput("User clicked on button remove history")
                // the history is the favourite trains (read as the found trains, it was empty until a search)
                val size = (fragment.searchViewModel.trainStore.state as SettingsState).favouriteTrains.value?.size
                // A null or zero size shows the empty-history toast instead of the dialog; a size
                // of 3, for example, opens the confirmation, and its yes button goes to
                // HistoryDeleteConfirmListener.
                if (size.let { it != null && it > 0 }) {
                        val model = fragment.searchViewModel
                        val builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setMessage("Smazat přehled vlaků").setPositiveButton("Ano", HistoryDeleteConfirmListener(model))
                            .setNegativeButton("Ne", DialogDismissListener(0))
                        builder.show()
                    } else {
                    Toast.makeText(fragment.requireContext(), "Historie je prázdná", Toast.LENGTH_LONG).show()
                    }
            }
            1 -> {
                val fn = target as ClearTextEndIconDelegate
                // The field is cleared only when an edit text is attached, and the icon state is
                // refreshed afterwards so it matches the now empty field.
                fn.editText?.let { it.text?.clear(); fn.refreshEndIconDrawableState() }
            }
            2 -> ((target as DropdownMenuEndIconDelegate).editText as? AutoCompleteTextView)?.let {
                if (it.isPopupShowing) it.dismissDropDown() else it.showDropDown()
            }
            3 -> {
                val fragment = target as PaSearchFragment
                val arr = fragment._binding!!.etDate
                fragment.showDatePicker(arr, null, fragment.paViewModel.dateFilter)
            }
            else -> {
                target as ZobActivity
                if (target.viewModel.needsAcknowledgment && !target.invalidated) {
                    val model = target.viewModel
                    // The acknowledgment is saved, then submitted, then the activity goes back. It
                    // is skipped when none is needed or the activity is invalidated, but back is
                    // pressed in either case.
                    model.saveAcknowledgment()
                    target.viewModel.submitAcknowledgment()
                    target.onBackPressed()
                } else {
                    target.onBackPressed()
                }
            }
        }
    }
}
