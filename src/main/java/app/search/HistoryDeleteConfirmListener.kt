package app.search

import android.content.DialogInterface
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

/** "Ano" on "Smazat přehled vlaků": the search history (favourite trains) is deleted. */
class HistoryDeleteConfirmListener(val model: SearchFragmentViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = model.clearFavouriteTrains()
}

/** Closes the dialog. */
class DialogDismissListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
