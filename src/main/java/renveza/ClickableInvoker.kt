/*
 * Stores a toggle chip's arguments and renders them later as a composable (Composer, Int) -> Unit.
 * Invoke ignores its changed argument and instead passes the stored flags, with bit 0 set, through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renveza

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import trainui.TrainComposables

class ClickableInvoker(
    @JvmField val number: Int,
    @JvmField val name: String?,
    @JvmField val timestamp: Long,
    @JvmField val scaleX: Float,
    @JvmField val scaleY: Float,
    @JvmField val onClick: () -> Unit,
    @JvmField val flags: Int,
) : (t_2, Int) -> Unit {
    override fun invoke(composer: t_2, changed: Int) {
        TrainComposables.ToggleChip(
            number,
            name,
            timestamp,
            scaleX,
            scaleY,
            onClick,
            composer,
            updateChangedFlags(flags or 1)
        )
    }
}
