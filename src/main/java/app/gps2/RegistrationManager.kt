package app.gps2

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Registers the driver for an online train (its tr_ident) on the server, so push messages about
 * the train reach this device, and removes the registration again.
 */
class RegistrationManager(val repository: IETDRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var registered = false
    var registrationKey: String? = null

    fun register(trIdent: String) {
        registrationKey = trIdent
        scope.launch { RegisterTrainDriverCoroutine(this@RegistrationManager, trIdent).run() }
    }

    fun unregister() {
        if (!registered) return
        scope.launch { UnregisterTrainDriverCoroutine(this@RegistrationManager).run() }
    }

    fun logInfo(msg: String) {
        Logger.i("RegistrationManager", msg)
    }
}
