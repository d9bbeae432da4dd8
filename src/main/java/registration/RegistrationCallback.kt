package registration

import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.xmlttp.model.RegistrationData2

/** Gets the messaging token fetched for a registration: stores it with the user, then registers. */
class RegistrationCallback(
    val activity: MainActivity,
    val kind: Int,
    val registrationData: RegistrationData2
) : (String) -> Unit {
    override fun invoke(token: String) {
        activity.getMainViewModel().saveFirebaseToken(token)
        activity.processRegistration(registrationData)
    }
}
