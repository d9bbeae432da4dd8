/*
 * Composes one date entry in a lazy list. It shows an ActionRow when isCompact returns false and a
 * ToggleChip when the same function, imported as shouldShowButton, returns true. Both controls
 * mark themselves selected when the shared state holds this entry's date. Both get a handler that
 * logs the label, stores the date and calls onDateSelected.
 */
package app.spo.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.bluetooth.BluetoothUi.Companion.ActionRow
import app.bluetooth.BluetoothUi.Companion.ToggleChip
import app.compose.util.isCompact
import app.compose.util.isCompact as shouldShowButton
import java.time.LocalDate

internal class DateItemContent(
    private val selectedDateState: MutableState<Any?>,
    private val onDateSelected: Function1<Any?, Unit>,
    private val text: String,
    private val date: LocalDate,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs did not change
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The replace group wraps only the conditional ActionRow, so whether the row is
            // present does not shift the slots of the chip that follows.
            composer.startReplaceGroup(-500049389)
            if (!isCompact(composer)) {
                // The cast expects the state to hold a LocalDate or null. A null state or a
                // different date gives false.
                val selected = (selectedDateState.value as LocalDate?) == date
                ActionRow(
                    text,
                    selected,
                    false,
                    false,
                    false,
                    DateActionLambda(selectedDateState, onDateSelected, text, date),
                    composer,
                    0,
                    28,
                )
            }
            composer.endReplaceGroup()
            if (shouldShowButton(composer)) {
                val selected = (selectedDateState.value as LocalDate?) == date
                ToggleChip(
                    text,
                    selected,
                    false,
                    ToggleDateLambda(selectedDateState, onDateSelected, text, date),
                    composer,
                    0,
                    4,
                )
            }
        }
    }
}
