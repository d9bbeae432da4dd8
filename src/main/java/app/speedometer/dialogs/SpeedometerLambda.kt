/*
 * Calls SpeedometerToggle again when invoked. It computes the changed value from the stored flags
 * with bit 0 set and passes it first, ahead of the composer, onDone and enabled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedometer.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.speedometer.SpeedometerViews

class SpeedometerLambda(
    private val flags: Int,
    private val onDone: (Boolean) -> Unit,
    private val enabled: Boolean
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val updatedFlags = updateChangedFlags(0b1 or this.flags)
        SpeedometerViews.SpeedometerToggle(updatedFlags,
        composer,
        onDone,
        enabled
        )
    }
}
