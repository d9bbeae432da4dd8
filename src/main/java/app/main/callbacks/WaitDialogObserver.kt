/*
 * Shows or hides a wait dialog for each non-null registration state. While loading, it replaces
 * any dialog held in activityDelegate with a new cancelable one; when not loading, it dismisses
 * and clears that dialog.
 */
package app.main.callbacks

import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import driver.RegistrationState

/**
 * Observer that mirrors registration state onto the "wait" dialog inflated
 * from `dialog_open_train`.
 */
class WaitDialogObserver(
    val activity: MainActivity,
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        val loading = state as RegistrationState? ?: return

        if (loading.isLoading) {
            activity.logMessage("Displaying registration waitdialog")
            // The old dialog is dismissed before the new one is stored, so two loading states in a
            // row never leave an untracked dialog on screen.
            activity.activityDelegate?.dismiss()
            activity.activityDelegate = null
            val inflater = activity.layoutInflater
            val builder = AlertDialogBuilder(activity)
            val view = inflater.inflate(R.layout.dialog_open_train, null)
            builder.setCancelable(true)
            builder.setView(view)
            activity.activityDelegate = builder.create()
            activity.activityDelegate?.show()
        } else {
            activity.logMessage("Dismissing registration waitdialog")
            activity.activityDelegate?.dismiss()
            activity.activityDelegate = null
        }
    }
}
