package session

import cz.melterel.etd.main.MainActivity

/** Runs at the end of the session: the main screen says that the security check expired. */
class SessionExpiredRunnable : Runnable {
    override fun run() {
        (SessionTimer.listener as? MainActivity)?.showSecurityExpiredDialog()
    }
}
