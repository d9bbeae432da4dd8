/*
 * Cancels the collector's current registration on the server. It stops listening, sends the saved
 * registration fields through the repository, and clears registrationData only after that call
 * returns. HTTP and other exceptions are logged and swallowed, which leaves registrationData set.
 */
package app.registration.tasks

import app.etcs.collector.EtcsCollector
import cz.melterel.etd.model.logger.Logger
import retrofit2.HttpException

internal suspend fun EtcsCollector.cancelRegistration() {
    try {
        Logger.i(tag, "Registration cancel called")
        if (registrationData == null) {
            Logger.i(tag, "cancelRegistration failed data no found")
            return
        }
        // Listening stops before the server call, so it stays stopped even when the cancel request
        // then fails.
        stopListening()
        repository.sendCancelRegistration(
            train_number = registrationData!!.train_number,
            pa_ident = registrationData!!.pa_ident,
            file_name = registrationData!!.file_name,
            company = registrationData!!.company,
            onlyWatcher = registrationData!!.onlyWatcher
        )

        Logger.i(tag, "Registration cancelled: ok")
        registrationData = null
        Logger.i(tag, "Registration data is set to null")
    } catch (he: HttpException) {
        Logger.i(tag, "cancelRegistration retrofit2 HTTP exception: ${he.code()}")
        he.code()
    } catch (ex: Exception) {
        Logger.i(tag, "cancelRegistration  Registration cancelled: failed exception: ${ex.message}")
        ex.printStackTrace()
    }
}
