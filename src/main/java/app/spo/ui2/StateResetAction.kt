package app.spo.ui2

import androidx.compose.runtime.MutableState

// A wrapper to create simple () -> Unit callbacks that set a state value.
// The kind parameter distinguishes the different state actions.
class StateResetAction(val kind: Int, val state: MutableState<Any?>) : () -> Unit {
    /**
     * Kind 0 clears to an empty set, kind 1 sets true, others false.
     */
    override fun invoke() {
        when (kind) {
            0 -> state.value = emptySet<Any?>()
            1 -> state.value = true
            else -> state.value = false
        }
    }
}
