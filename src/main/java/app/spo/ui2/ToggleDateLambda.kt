/*
 * Handles a date chip click by logging its label, storing the date in the shared state and then
 * passing the same date to onDateSelected. The state already holds the date when the callback
 * runs.
 */
package app.spo.ui2

import androidx.compose.runtime.MutableState
import cz.melterel.etd.model.logger.Logger
import java.time.LocalDate

internal class ToggleDateLambda(
    private val selectedDateState: MutableState<Any?>,
    private val onDateSelected: Function1<Any?, Unit>,
    private val text: String,
    private val date: LocalDate,
) : Function0<Unit> {
    override fun invoke() {
        Logger.userInput("User clicked on button with: $text")
        selectedDateState.value = date
        onDateSelected.invoke(date)
    }
}
