package app.dialogs

import androidx.compose.runtime.MutableState

/** A dialog's dismiss action, chosen by kind. 1: hides the dialog shown while the state is true. */
class DismissAction(private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> state.value = false
        }
    }
}
