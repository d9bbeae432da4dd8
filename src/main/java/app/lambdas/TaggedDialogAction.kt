package app.lambdas

import android.content.DialogInterface
import cz.melterel.etd.main.MainActivity

/**
 * A dialog button's action; [kind] picks it. Kind 2: the registration wait dialog's "ZRUŠIT" on
 * MainActivity: the dialog is closed and forgotten, the registration's answer is no longer waited for.
 */
class TaggedDialogAction(val kind: Int, val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            2 -> {
                val activity = target as MainActivity
                activity.logMessage("Registration waitdialog cancelled by user")
                activity.waitDialog?.dismiss()
                activity.waitDialog = null
            }
        }
    }
}
