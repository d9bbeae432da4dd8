/*
 * Wraps a MutableState<Boolean> in a no-argument function that, when called, writes false or true
 * into it according to the action code fixed at construction.
 */
package app.search2

import androidx.compose.runtime.MutableState

// Actions 0, 2 and 3 clear the state; all others set it.
private class BooleanStateSetter(
    private val action: Int,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Codes above 4 and negative codes fall to the else branch, so they set the state to true.
        when (action) {
            0 -> {
                state.value = false
            }

            1 -> {
                state.value = true
            }

            2 -> {
                state.value = false
            }

            3 -> {
                state.value = false
            }

            4 -> {
                state.value = true
            }

            else -> {
                state.value = true
            }
        }
    }
}
