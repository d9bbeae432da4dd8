package app.ui.selection

import app.spo.helpers.ModeDropdown
import V.t_2
import V.u_2

class IndexPickerAction(
    val sourceIndex: Int,
    val onIndexSelected: (Int) -> Unit,
    val changedFlags: Int
) : Function2<t_2, Int, Unit> {

    override fun invoke(composer: t_2, changed: Int) {
        // Same as IndexSelectorAction: bit 0 forced on, changed argument ignored.
        ModeDropdown(sourceIndex, onIndexSelected, composer, u_2.a0(changedFlags or 1))
    }
}
