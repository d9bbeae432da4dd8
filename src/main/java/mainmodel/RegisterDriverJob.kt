/*
 * Sends one driver registration through the ETCS collector's repository and reports the outcome to
 * a single callback, storing the sent data only when a driver id comes back.
 */
package mainmodel

import app.etcs.collector.EtcsCollector
import app.etcs.collector.RegistrationData
import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.model.RegistrationData2
import kotlinx.coroutines.CoroutineScope

/**
 * Registers the driver on the train; on success the collector keeps the registration (so it can be
 * cancelled or re-sent). The result goes to the collector's callback.
 */
class RegisterDriverJob(
    private val viewModel: MainActivityViewModel,
    private val cinemaMode: Boolean,
    private val data: RegistrationData2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a collector instance the job returns at once, and no callback hears of it.
        val collector = EtcsCollector.instance ?: return
        // The collector's own callback takes precedence; the view model only receives the result
        // when the collector has none.
        val callback = collector.callback ?: viewModel
        try {
            val response = collector.repository.sendRegistration(data.train_number, data.pa_ident, data.file_name, data.company, cinemaMode)
            val driverId = response.id_driver
            // A response without a driver id is a refusal: the server's message lines are joined
            // with newlines as the error text, or left empty when there are none.
            if (driverId != null) {
                collector.registrationData = RegistrationData(data.train_number, data.pa_ident, data.file_name, data.company, cinemaMode)
                callback.onRegistrationResult(driverId, "", true, cinemaMode)
            } else {
                callback.onRegistrationResult(-1, response.message?.joinToString("\n") ?: "", false, cinemaMode)
            }
        } catch (ex: Exception) {
            Logger.i("RegisterDriverJob", "Registration failed: ${ex.message}")
            // A thrown exception reports driver id -1 with the exception's message, or an empty
            // text when it has none.
            callback.onRegistrationResult(-1, ex.message ?: "", false, cinemaMode)
        }
    }
}
