/*
 * Resends the stored registrationData to the server through repository.sendRegistration and leaves
 * the data unchanged. It does nothing when no registration is saved, and it logs any failure
 * instead of rethrowing it.
 */
package app.registration.tasks

import app.etcs.collector.EtcsCollector
import cz.melterel.etd.model.logger.Logger

internal suspend fun EtcsCollector.sendLastRegistration() {
    try {
        if (registrationData == null) {
            Logger.i(tag, "Last registration data not found")
            return
        }

        repository.sendRegistration(
            train_number = registrationData!!.train_number,
            pa_ident = registrationData!!.pa_ident,
            file_name = registrationData!!.file_name,
            company = registrationData!!.company,
            onlyWatcher = registrationData!!.onlyWatcher
        )
    } catch (ex: Exception) {
        // HttpException also lands here, since this function has no separate branch for it.
        Logger.i(tag, "Send last registration failed: exception: ${ex.message}")
    }
}
