package mainscreen

import androidx.lifecycle.Observer
import app.main.callbacks.WaitDialogObserver
import cz.melterel.etd.main.MainActivity
import driver.RegistrationState

/**
 * Follows the driver's registration on a train: the wait dialog while it runs; when it ends with
 * the registration data kept (a success), the train's XML timetable opens.
 */
class RegistrationObserver(val activity: MainActivity) : Observer<RegistrationState?> {
    private val waitDialog = WaitDialogObserver(activity)

    override fun onChanged(value: RegistrationState?) {
        val state = value ?: return
        waitDialog.onChanged(state)
        if (!state.isLoading) {
            activity.getMainViewModel().registrationData.value?.let { activity.openRegisteredTrain(it) }
        }
    }
}
