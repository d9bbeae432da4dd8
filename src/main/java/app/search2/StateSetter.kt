package app.search2

import androidx.compose.ui.focus.FocusState

/** Writes the focus flag (kind 0) or the given text into the captured state. */
class StateSetter(private val kind: Int, private val focusState: androidx.compose.runtime.MutableState<Any?>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            // The state is typed Any?, so it holds a Boolean here and a String for any other kind.
            0 -> focusState.value = (value as FocusState).isFocused
            else -> focusState.value = value as String
        }
    }
}
