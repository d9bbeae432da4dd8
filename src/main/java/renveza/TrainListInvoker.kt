/*
 * Stores a train list and its display state, then renders them through ContentContainer. The
 * changed argument is ignored, and changedFlags, with bit 0 set, goes through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renveza

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import app.filedownload.Train2
import trainui.TrainComposables

class TrainListInvoker(
    @JvmField val trains: List<Train2>?,
    @JvmField val expanded: Boolean,
    @JvmField val trainNumber: String,
    @JvmField val trainType: String,
    @JvmField val validForDays: String,
    @JvmField val active: Boolean,
    @JvmField val selectedIndex: Int?,
    onTrainSelect: DetailCallback,
    @JvmField val changedFlags: Int,
    ) : (t_2, Int) -> Unit {
    /**
     * The field is typed () -> Unit, but invoke casts it back to DetailCallback. The cast always
     * succeeds because the constructor accepts only a DetailCallback.
     */
    @JvmField
    val onTrainSelect: () -> Unit = onTrainSelect

    override fun invoke(composer: t_2, changed: Int) {
        TrainComposables.ContentContainer(
            trains,
            expanded,
            trainNumber,
            trainType,
            validForDays,
            active,
            selectedIndex,
            onTrainSelect as DetailCallback,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
