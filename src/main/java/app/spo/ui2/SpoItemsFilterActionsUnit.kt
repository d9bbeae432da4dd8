package app.spo.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// Writes the callback argument into the given state; kind selects the argument type.
class SpoItemsFilterActionsUnit(val kind: Int, val state: MutableState<Any?>) : (Any) -> Any {
    /**
     * Kind 1 stores the focus flag. All other kinds store the string. A wrong argument type throws
     * ClassCastException. The result is always Unit.
     */
    override fun invoke(o: Any): Any {
        when (kind) {
            0 -> {
                state.value = o as String
                return Unit
            }
            1 -> {
                state.value = (o as FocusState).isFocused
                return Unit
            }
            else -> {
                state.value = o as String
                return Unit
            }
        }
    }
}
