/*
 * A no-argument action that writes the shared Boolean state: kind 0 sets it to false, and kind 1
 * or any other kind sets it to true.
 */
package app.main.compose

import androidx.compose.runtime.MutableState

class HideDialogAction(val kind: Int, val stateHolder: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> stateHolder.value = false
            1 -> stateHolder.value = true
            else -> stateHolder.value = true
        }
    }
}
