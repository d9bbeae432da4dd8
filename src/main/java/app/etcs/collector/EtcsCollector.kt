package app.etcs.collector

import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import driver.RegistrationCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the driver's current train registration and the work that runs while it lasts; the
 * registration tasks (app/registration/tasks) cancel or re-send it. One instance for the app.
 */
class EtcsCollector(val repository: IETDRepository) {
    val tag = "EtcsCollector"
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var registrationData: RegistrationData? = null
    var listeningJob: Job? = null
    var callback: RegistrationCallback? = null

    fun stopListening() {
        listeningJob?.cancel()
        listeningJob = null
    }

    companion object {
        @Volatile
        var instance: EtcsCollector? = null

        fun getInstance(repository: IETDRepository): EtcsCollector =
            instance ?: synchronized(this) { instance ?: EtcsCollector(repository).also { instance = it } }
    }
}

/** The registration held on a train, as it is sent to the server. */
data class RegistrationData(
    val train_number: String,
    val pa_ident: String,
    val file_name: String,
    val company: String,
    val onlyWatcher: Boolean,
)
