/*
 * Clears the search in the given SearchFragmentViewModel when any button of the dialog it is
 * attached to is clicked.
 */
package app.search

import android.content.DialogInterface
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

class ResetDialogListener(private val viewModel: SearchFragmentViewModel) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.clearSearch()
    }
}
