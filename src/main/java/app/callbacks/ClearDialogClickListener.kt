package app.callbacks

import android.content.DialogInterface

/** OK on the "Vymazání záznamů" dialog: it closes the dialog. */
class ClearDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
