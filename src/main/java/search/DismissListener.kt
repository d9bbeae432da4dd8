package search

import android.content.DialogInterface

/** Closes the dialog its button belongs to. */
class DismissListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
