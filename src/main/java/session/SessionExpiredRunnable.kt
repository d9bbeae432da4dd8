package session

import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.model.logger.Logger

/** Runs when the session ends: the listening main screen shows "Skončila platnost bezpečnostního ověření". */
class SessionExpiredRunnable : Runnable {
    override fun run() {
        Logger.i("SessionTimer", "Session expired")
        (SessionTimer.listener as? MainActivity)?.showSecurityExpiredDialog()
    }
}
