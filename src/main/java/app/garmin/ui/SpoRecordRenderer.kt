/*
 * Draws a SpoRecord card through AppUtils.SpoRecordCard, passing the captured active and visible
 * flags and the action callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.spo.model.SpoRecord
import app.util.AppUtils
import app.util.SpoRecordCard

class SpoRecordRenderer(
    val spoRecord: SpoRecord,
    val isActive: Boolean,
    val isVisible: Boolean,
    val onAction: (Any?) -> Unit,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // Only the captured flags, with the low bit set, feed the change flags; the value argument
        // plays no part.
        val changed1 = updateChangedFlags(flags or 0b1)
        AppUtils.SpoRecordCard(
            spoRecord,
            isActive,
            isVisible,
            onAction,
            composer,
            changed1,
        )
    }
}
