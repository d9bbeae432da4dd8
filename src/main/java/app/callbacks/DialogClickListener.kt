package app.callbacks

import android.content.DialogInterface

/**
 * A dialog's confirming button; kind 1 (the timetable's "Nebyly staženy pokyny SPO pro váš vlak!"
 * notice → "OK"): the notice has been read and closes, the timetable stays open.
 */
class DialogClickListener(private val kind: Int, private val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
