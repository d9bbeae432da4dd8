/*
 * Dialog button handler that passes the stored registration data to the activity's
 * processRegistration before dismissing the dialog, so processing starts while the dialog is still
 * shown.
 */
package app.main.callbacks

import android.content.DialogInterface
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.xmlttp.model.RegistrationData2

/**
 * Processes the registration data, then dismisses the dialog.
 */
class RegistrationRetryListener(
    val activity: MainActivity,
    val registrationData: RegistrationData2,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.processRegistration(registrationData)
        dialog.dismiss()
    }
}
