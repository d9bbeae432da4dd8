/*
 * Calls the controller's callback update, then waits delayMillis, repeating until the scope is
 * cancelled.
 */
package app.station

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.ScrollLoop(
    controller: TimedCallback
) {
    while (isActive) {
        controller.callback.update()
        delay(controller.delayMillis)
    }
}
