package app.gps2

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Registers the train driver for the train's push messages while its timetable is open, and
 * removes the registration again. The requests run on their own scope, so the removal still goes
 * out when the screen's view model is cleared.
 */
class RegistrationManager(val repository: IETDRepository) {
    /** True after the server accepted the registration, false again after its removal. */
    var registered = false

    /** The train (tr_ident) registered last; the removal names it. */
    var registrationKey: String? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun register(trIdent: String) {
        registrationKey = trIdent
        scope.launch { RegisterTrainDriverCoroutine(this@RegistrationManager, trIdent).run() }
    }

    fun unregister() {
        scope.launch { UnregisterTrainDriverCoroutine(this@RegistrationManager).run() }
    }

    fun logInfo(msg: String) {
        Logger.i("RegistrationManager", msg)
    }
}
