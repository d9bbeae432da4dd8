/*
 * Re-runs ModeDropdown with the stored sourceIndex, onIndexSelected and changedFlags with bit 0
 * set; the changed argument passed to invoke is ignored in favour of the stored flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.selection

import app.spo.helpers.ModeDropdown
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags

class IndexSelectorAction(
    val sourceIndex: Int,
    val onIndexSelected: (Int) -> Unit,
    val changedFlags: Int
) : Function2<t_2, Int, Unit> {

    override fun invoke(composer: t_2, changed: Int) {
        ModeDropdown(sourceIndex, onIndexSelected, composer, updateChangedFlags(changedFlags or 1))
    }
}
