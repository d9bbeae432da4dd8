package dialogs

import android.app.Activity
import android.content.DialogInterface

/** A dialog's confirming button; kind 1 (the PDF screen's "Ukončit?" → "Ano"): closes the dialog, then the screen. */
class DialogClickListener(private val kind: Int, private val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (target as Activity).finish()
    }
}
