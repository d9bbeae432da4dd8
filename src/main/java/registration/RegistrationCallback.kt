package registration

import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.xmlttp.model.RegistrationData2

/** The messaging token fetched for a registration (FirebaseTokenListener has stored it with the user): the registration goes on. */
class RegistrationCallback(
    val activity: MainActivity,
    val kind: Int,
    val registrationData: RegistrationData2
) : (Boolean) -> Unit {
    override fun invoke(stored: Boolean) {
        if (stored) activity.processRegistration(registrationData)
    }
}
