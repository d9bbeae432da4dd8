/*
 * Fills a lazy row with one entry per available date, in list order. Each entry gets a label from
 * the formatter, its index and the shared selection states, and DateItemContent draws it. An empty
 * list adds no entries. A repeated date adds two entries, and both show as selected together.
 */
package spo.pdf

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.spo.model.FilterType
import pdf.error.TextFormatter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateRowBuilder(
    private val availableDates: List<LocalDate>,
    private val today: LocalDate,
    private val formatter: DateTimeFormatter,
    private val filter: FilterType,
    private val selectedDateDelegate: MutableState<LocalDate?>,
    private val onDateSelected: (LocalDate) -> Unit,
    private val hasAutoClickedDelegate: MutableState<Boolean>,
    private val items: List<InviteData>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        availableDates.forEachIndexed { i, date ->
            val isToday = date == today
            // Only a date equal to today gets the suffix: for [today, tomorrow] only index 0 is
            // labelled with it.
            val labelSuffix = if (isToday) " (Dnes)" else ""
            val label = TextFormatter.formatWithSuffix(date.format(formatter), labelSuffix)
            val content = DateItemContent(
                label,
                date,
                filter,
                selectedDateDelegate,
                onDateSelected,
                hasAutoClickedDelegate,
                i,
                items
            )
            // Passing 0 as the flags means 0 and 0x51 is 0, not 16, so DateItemContent never takes
            // its skip branch from this call.
            lazyRow.item { composableLambdaInstance(-857978865, true, content).invoke(this, currentComposer, 0) }
        }
    }
}
