/*
 * Forwards a captured SpoRecord to DateFormatter.filterDateContent along with its flag,
 * RegistrationState, enabled flag, FilterType and action callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.format.DateFormatter
import app.spo.model.FilterType
import app.spo.model.SpoRecord
import driver.RegistrationState

class SpoRecordInvoker(
    val spoRecord: SpoRecord,
    val flag: Boolean,
    val spoRecordType: RegistrationState,
    val isEnabled: Boolean,
    val settings: FilterType,
    val onAction: (Any?) -> Unit,
    val flags: Int,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // Two flag words reach the callee: flags with the low bit set, run through
        // updateChangedFlags, and changed, passed on untouched.
        val changed1 = updateChangedFlags(flags or 0b1)
        DateFormatter.filterDateContent(
            spoRecord,
            flag,
            spoRecordType,
            isEnabled,
            settings,
            onAction,
            composer,
            changed1,
            changed,
        )
    }
}
