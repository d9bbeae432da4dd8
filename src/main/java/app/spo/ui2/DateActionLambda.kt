/*
 * Implements two kinds of click handler in one Function0, fixed by which public constructor is
 * used. The first picks a date: it logs the label, stores the date and reports it. The second
 * connects: it marks loading and launches RetryDelayCoroutine in the given scope. Both modes share
 * the same five private slots, so each branch reinterprets them by casting.
 */
package app.spo.ui2

import androidx.compose.runtime.MutableState
import app.bluetooth.ui.RetryDelayCoroutine
import cz.melterel.etd.model.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

internal class DateActionLambda private constructor(
    private val kind: Int,
    private val selectedDateState: MutableState<Any?>,
    private val text: Any?,
    private val date: Any?,
    private val onDateSelected: Any?,
) : Function0<Unit> {
    constructor(selectedDateState: MutableState<Any?>, onDateSelected: Function1<Any?, Unit>,
                text: String, date: LocalDate) : this(0, selectedDateState, text, date, onDateSelected)

    constructor(scope: CoroutineScope, isLoading: MutableState<Any?>,
                onConnect: Function0<Unit>, text: MutableState<Any?>) :
            this(1, isLoading, scope, onConnect, text)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Same steps in the same order as ToggleDateLambda: log, store the selection, then
                // notify. The state already holds the new date when onDateSelected runs.
                Logger.userInput("User clicked on button with: $text")
                selectedDateState.value = date
                @Suppress("UNCHECKED_CAST")
                (onDateSelected as Function1<LocalDate, Unit>).invoke(date as LocalDate)
            }
            else -> {
                // The connect constructor keeps the scope, the callback and the text state in the shared slots
                val scope = text as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val onConnect = date as Function0<Unit>
                @Suppress("UNCHECKED_CAST")
                val textState = onDateSelected as MutableState<Any?>
                // Loading is set to true before the coroutine is launched. In this mode the slot
                // holds isLoading, and it is also handed to RetryDelayCoroutine as its Boolean
                // state.
                selectedDateState.value = true
                scope.launch(block = RetryDelayCoroutine(onConnect, textState as MutableState<String?>, selectedDateState as MutableState<Boolean>))
            }
        }
    }
}
