/*
 * Casts the argument for kind and passes it on. Kind 0 expects a LocalDate and logs the SPO list
 * date change first. Any other kind expects a Boolean.
 */
package app.spo.ui2

import cz.melterel.etd.model.logger.Logger
import java.time.LocalDate

// Wraps a single-argument callback
class ValueCallbackWrapper(
    val kind: Int,
    val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val d = p1 as LocalDate
                Logger.userInput("User changed date in SPO list to: $d")
                callback(d)
            }
            else -> {
                val isChecked = p1 as Boolean
                callback(isChecked)
            }
        }
    }
}
