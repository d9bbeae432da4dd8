package app.ui.selection

import app.spo.helpers.ModeDropdown
import V.t_2
import V.u_2

class IndexSelectorAction(
    val sourceIndex: Int,
    val onIndexSelected: (Int) -> Unit,
    val changedFlags: Int
) : Function2<t_2, Int, Unit> {

    override fun invoke(composer: t_2, changed: Int) {
        // Forwards changedFlags with bit 0 set; the changed argument is not used.
        ModeDropdown(sourceIndex, onIndexSelected, composer, u_2.a0(changedFlags or 1))
    }
}
