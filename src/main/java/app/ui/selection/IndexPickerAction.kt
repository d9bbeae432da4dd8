/*
 * Restart lambda that calls ModeDropdown again with the stored index, callback and flags. Or-ing 1
 * sets the force bit, so changedFlags 6 becomes 7 and the call doesn't skip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.selection

import app.spo.helpers.ModeDropdown
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags

class IndexPickerAction(
    val sourceIndex: Int,
    val onIndexSelected: (Int) -> Unit,
    val changedFlags: Int
) : Function2<t_2, Int, Unit> {

    override fun invoke(composer: t_2, changed: Int) {
        ModeDropdown(sourceIndex, onIndexSelected, composer, updateChangedFlags(changedFlags or 1))
    }
}
