package app.ui.selection

import androidx.compose.runtime.MutableState

/**
 * Click action of a dropdown item: reports the item's index and collapses the menu.
 */
class DropdownItemClickAction(
    val onIndexSelected: (Int) -> Unit,
    val index: Int,
    val expandedState: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // The menu stays expanded if onIndexSelected throws, since collapsing comes after.
        onIndexSelected(index)
        expandedState.value = false
    }
}
