/*
 * Calls one of two composables chosen by kind: a SpoRecord title for kind 0, otherwise a content
 * frame for the payload.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.gps.GpsScreens
import app.spo.model.SpoRecord
import app.util.AppUtils
import app.util.SpoRecordTitle

class DualModeContent(
    val flags: Int,
    val kind: Int,
    val payload: Any,
) : (Composer, Int) -> Unit {
    /**
     * The change flags handed on come from the captured flags with the low bit set, passed through
     * updateChangedFlags; the invoke argument value does not feed them.
     */
    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            0 -> {
                val spoRecord = payload as SpoRecord
                AppUtils.SpoRecordTitle(
                    spoRecord,
                    composer,
                    updateChangedFlags(flags or 0b1),
                )
            }
            else -> {
                val content = payload as d0.e_2
                val changed1 = updateChangedFlags(flags or 0b1)
                GpsScreens.ContentFrame(content, composer, changed1)
            }
        }
    }
}
