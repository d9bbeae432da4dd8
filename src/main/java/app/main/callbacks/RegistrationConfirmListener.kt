package app.main.callbacks

import android.content.DialogInterface
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.xmlttp.model.RegistrationData2

/**
 * Dismisses the dialog, then hands the registration data back to the activity.
 */
class RegistrationConfirmListener(
    val activity: MainActivity,
    val registrationData: RegistrationData2,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Unlike the retry listener, the dialog is closed before the activity handles the data.
        dialog.dismiss()
        activity.handleRegistration(registrationData)
    }
}
