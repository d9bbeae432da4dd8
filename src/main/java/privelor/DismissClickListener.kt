/*
 * Dialog button handler that runs the given action and then dismisses the dialog, whichever button
 * was clicked.
 */
package privelor

import android.content.DialogInterface

class DismissClickListener(private val dismissAction: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        dismissAction()
        di.dismiss()
    }
}
