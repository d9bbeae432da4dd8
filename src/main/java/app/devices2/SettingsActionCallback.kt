/*
 * Serves two settings actions chosen by kind, and the three untyped fields mean different things
 * for each. Kind 0 applies a dark-mode switch: it updates the state and launches a NightModeUpdate
 * coroutine. Any other kind takes a navigation direction and either navigates back or passes a
 * copy of the selected images to the function held in isDarkState.
 */
package app.devices2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.bugreport.screenshot.NavigationDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nightmode.NightModeState

class SettingsActionCallback(
    val coroutineScope: Any?,
    val isDarkState: Any?,
    val payload: Any?,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(args: Any?) {
        // The constructor arguments must fit the kind, or the casts throw ClassCastException.
        when (kind) {
            0 -> {
                val isDark = args as Boolean
                val scope = coroutineScope as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val isDarkDelegate = isDarkState as MutableState<Boolean>
                // The state changes at once, before the launched update starts.
                isDarkDelegate.value = isDark

                val update = NightModeUpdate(payload as NightModeState, null)
                scope.launch(block = update)
            }
            else -> {
                val action = args as NavigationDirection
                @Suppress("UNCHECKED_CAST")
                val navigation = coroutineScope as (NavigationDirection) -> Unit
                @Suppress("UNCHECKED_CAST")
                val sendMail = isDarkState as (List<*>) -> Unit
                val selectedImages = payload as SnapshotStateList<*>

                if (action == NavigationDirection.BACKWARD) {
                    navigation(NavigationDirection.BACKWARD)
                } else {
                    // toList hands over a copy, so later edits to the snapshot list do not reach
                    // the receiver.
                    sendMail(selectedImages.toList())
                }
            }
        }
    }
}
