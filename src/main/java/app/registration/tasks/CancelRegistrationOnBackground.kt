/*
 * Runs the same cancel sequence as cancelRegistration: stop listening, send the saved fields, then
 * clear registrationData. Unlike cancelRegistration, it returns without logging when no
 * registration exists, and it writes its entry trace through android.util.Log rather than Logger.
 */
package app.registration.tasks

import android.util.Log
import app.etcs.collector.EtcsCollector
import cz.melterel.etd.model.logger.Logger
import retrofit2.HttpException

internal suspend fun EtcsCollector.cancelRegistrationOnBackground() {
    try {
        Log.d(tag, "cancelRegistrationOnBackgroundThread called")

        if (registrationData == null) {
            return
        }
        stopListening()

        this.repository.sendCancelRegistration(
            train_number = registrationData!!.train_number,
            pa_ident = registrationData!!.pa_ident,
            file_name = registrationData!!.file_name,
            company = registrationData!!.company,
            onlyWatcher = registrationData!!.onlyWatcher
        )
        Logger.i(tag, "Registration cancelled: ok OnBackgroundThread")
        // This is reached only when sendCancelRegistration returns normally. Any exception skips
        // it and keeps the data set.
        registrationData = null
        Logger.i(tag, "Registration data is set to null OnBackgroundThread")
    } catch (he: HttpException) {
        Logger.i(tag, "cancelRegistration retrofit2 HTTP exception: ${he.code()}")
    } catch (ex: Exception) {
        Logger.i(tag, "cancelRegistration  Registration cancelled: failed exception: ${ex.message}")
        ex.printStackTrace()
    }
}
