/*
 * Writes a value chosen by kind into a state: false, true, null, or for kind 1 the negation of the
 * stored Boolean.
 */
package app.garmin.ui

import androidx.compose.runtime.MutableState

class StateResetAction(
    val kind: Int,
    val delegate: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        delegate.value = when (kind) {
            0 -> false
            1 -> !(delegate.value as Boolean)
            2 -> null
            3 -> false
            4 -> true
            else -> false
        }
    }
}
