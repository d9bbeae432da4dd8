/*
 * Calls SpeedometerTypeDialog again with the captured selection state and callbacks when invoked
 * with a Composer. Two integers are kept apart here. flags goes to the dialog as its first
 * argument unchanged, while changedFlags gets bit 0 set and goes through updateChangedFlags to
 * become the changed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedometer.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.speedometer.SpeedometerViews
import app.callbacks.SwitchCallback

class SpeedometerDialogLambda(
    private val flags: Int,
    private val selectedIndex: Boolean,
    private val selectedButton: Int,
    private val selectSpeedometerType: SwitchCallback,
    private val onDismiss: () -> Unit,
    private val onDone: (Boolean) -> Unit,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        SpeedometerViews.SpeedometerTypeDialog(flags, selectedIndex,
        selectedButton,
        selectSpeedometerType,
        onDismiss,
        onDone,
        composer,
            updateChangedFlags(0b1 or this.changedFlags)
        )
    }
}
