/*
 * Sends a fixed value to the callback chosen by variant: 0 sends false, 1 and 2 send
 * ToggleLockAction, and any other value sends NavigationDirection.BACKWARD.
 */
package app.speedometer.dialogs

import app.pdf.ui.ToggleLockAction
import app.bugreport.screenshot.NavigationDirection

class EventInvoker(
    private val variant: Int,
    private val callback: (Any?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> callback(false
        )
            1 -> callback(ToggleLockAction
        )
            2 -> callback(ToggleLockAction
        )
            else -> callback(NavigationDirection.BACKWARD
        )
        }
    }
}
