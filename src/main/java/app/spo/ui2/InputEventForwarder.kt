/*
 * Casts a single event argument to the type expected for kind and passes it to callback. An
 * argument of another type throws ClassCastException.
 */
package app.spo.ui2

import androidx.compose.ui.focus.FocusState
import fab.FabOptionSelected
import fabmenu.FabMenuItem

// Forwards single-argument events such as onSearchText, onTextChange and onFocusChange.
class InputEventForwarder(
    val kind: Int,
    val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> callback(p1 as String)  // onSearchText(it)
            1 -> callback(p1 as String)  // onTextChange(it)
            2 -> callback(p1 as FocusState)  // onFocusChange(it)
            3 -> callback(p1 as Boolean)  // onButtonClick(it)
            4 -> {
                // Kind 4 only checks that the argument is a FabMenuItem, and the callback always
                // receives FabOptionSelected instead of the item.
                p1 as FabMenuItem
                callback(FabOptionSelected)  // onFabClick(FabOptionSelected)
            }
            else -> callback(p1 as Boolean)
        }
    }
}
