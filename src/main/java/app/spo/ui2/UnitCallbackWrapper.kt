/*
 * Calls action once for every kind. Only kind 0 first logs the deselect-all click, and kinds 1 to
 * 4 behave like the default.
 */
package app.spo.ui2

import cz.melterel.etd.model.logger.Logger

// Wraps a () -> Unit
class UnitCallbackWrapper(
    val action: () -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                Logger.userInput("User clicked on Odznačit vše")
                action()
            }
            1 -> action()
            2 -> action()
            3 -> action()
            4 -> action()
            else -> action()
        }
    }
}
