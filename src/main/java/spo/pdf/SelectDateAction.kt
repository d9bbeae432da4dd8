/*
 * Click handler for one date: it stores the date in the shared selection state first, then reports
 * the date to the callback.
 */
package spo.pdf

import androidx.compose.runtime.MutableState
import java.time.LocalDate

class SelectDateAction(
    private val date: LocalDate,
    private val onDateSelected: (LocalDate) -> Unit,
    private val selectedDateDelegate: MutableState<LocalDate?>
) : () -> Unit {
    override fun invoke() {
        selectedDateDelegate.value = date
        return onDateSelected(date)
    }
}
