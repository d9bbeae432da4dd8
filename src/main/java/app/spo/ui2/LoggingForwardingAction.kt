/*
 * Wraps a no-argument action: every kind runs it, and only kind 0 first records a user-input log
 * line.
 */
package app.spo.ui2

import cz.melterel.etd.model.logger.Logger

/** Calls [action]; kind 0 logs the favourite selection first. */
class LoggingForwardingAction(val action: () -> Unit, val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                Logger.userInput("User clicked on Označit oblíbené")
                action()
            }
            1 -> action()
            2 -> action()
            3 -> action()
            else -> action()
        }
    }
}
