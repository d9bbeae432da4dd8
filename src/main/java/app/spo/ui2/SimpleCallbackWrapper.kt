/*
 * Runs action, first logging a refresh-button click, but only when kind is 0.
 */
package app.spo.ui2

import cz.melterel.etd.model.logger.Logger

// Wraps () -> Unit, but logs for kind == 0
class SimpleCallbackWrapper(
    val action: () -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            Logger.userInput("User clicked on refresh button")
        }
        action()
    }
}
