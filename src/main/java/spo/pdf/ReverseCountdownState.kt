package spo.pdf

import androidx.compose.runtime.MutableState
import app.spo.model.FilterType
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import kotlin.coroutines.Continuation

/**
 * The effect of a day in the SPO PDF dialog's day row (DateItemContent, keyed on the day filter and the
 * auto-click flag): once, while no day has been chosen, the dialog's own day ([index] 0 of the row, or 1
 * when the other day is the day before, [FilterType.YESTERDAY]) is chosen as its tap would choose it
 * (SelectDateAction), and the flag is set. [items] and [continuation] are carried.
 */
class ReverseCountdownState(
    private val filter: FilterType,
    private val index: Int,
    private val date: LocalDate,
    private val onDateSelected: (LocalDate) -> Unit,
    private val items: List<InviteData>,
    private val hasAutoClicked: MutableState<Boolean>,
    private val selectedDate: MutableState<LocalDate?>,
    private val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ownDay = if (filter == FilterType.YESTERDAY) 1 else 0
        if (!hasAutoClicked.value && index == ownDay) {
            hasAutoClicked.value = true
            SelectDateAction(date, onDateSelected, selectedDate).invoke()
        }
    }
}
