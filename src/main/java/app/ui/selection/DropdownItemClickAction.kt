package app.ui.selection

import V.j0_2

/**
 * Click action of a dropdown item: reports the item's index and collapses the menu.
 */
class DropdownItemClickAction(
    val onIndexSelected: (Int) -> Unit,
    val index: Int,
    val expandedState: j0_2<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // The menu stays expanded if onIndexSelected throws, since collapsing comes after.
        onIndexSelected(index)
        expandedState.value = false
    }
}
