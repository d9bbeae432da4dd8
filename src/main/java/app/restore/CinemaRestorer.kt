package app.restore

import app.gps2.RegistrationManager
import cz.melterel.etd.model.logger.Logger

/** Renews the last registration of a watched ("cinema") train after the screen was made again. */
class CinemaRestorer {
    var registrationController: RegistrationManager? = null

    fun restore() {
        val controller = registrationController ?: return
        val trIdent = controller.registrationKey ?: return
        Logger.i("CinemaRestorer", "restoring registration of $trIdent")
        controller.register(trIdent)
    }
}
