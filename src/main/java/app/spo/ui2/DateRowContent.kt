/*
 * Adds one FilterChip item to a LazyList for each date in availableDates, in list order, and marks
 * as selected the chip whose date equals selectedDate. A click first writes the date into
 * selectedDate and then calls onDateSelect, so the shared state is already updated when the
 * callback runs.
 */
package app.spo.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateRowContent(
    val availableDates: List<LocalDate>,
    val today: LocalDate,
    val dateFormatter: DateTimeFormatter,
    val selectedDate: MutableState<LocalDate>,
    val onDateSelect: (LocalDate) -> Unit
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(p1: LazyListScope) {
        availableDates.forEachIndexed { _, date ->
            val suffix = if (date == today) " (Dnes)" else ""
            val formattedDate = date.format(this.dateFormatter) + suffix

            p1.item {
                FilterChip(
                    selected = date == selectedDate.value,
                    onClick = {
                        selectedDate.value = date
                        onDateSelect(date)
                    },
                    label = { Text(formattedDate) }
                )
            }
        }
    }
}
