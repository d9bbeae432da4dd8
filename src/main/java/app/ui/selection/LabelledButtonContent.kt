/*
 * Restart lambda that calls LabelledButton again with the stored enabled flag and click callback.
 * changedFlags has bit 0 set to force recomposition, and invoke's own changed argument is not
 * used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.selection

import app.devices2.SettingsActionCallback
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags

class LabelledButtonContent(val enabled: Boolean, val onButtonClick: SettingsActionCallback, val changedFlags: Int) : Function2<t_2, Int, Unit> {

    val labelText: String = "Denní/noční"

    override fun invoke(composer: t_2, changed: Int) {
        LabelledButton(enabled, onButtonClick, composer, updateChangedFlags(changedFlags or 1))
    }
}
