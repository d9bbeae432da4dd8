package dialogactions

import android.content.DialogInterface

/** A dialog's negative button ("Ne"): closes the dialog and nothing else ([kind] numbers the listener). */
class NegativeClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
