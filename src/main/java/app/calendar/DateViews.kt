package app.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.speedometer.dialogs.ContentLambda
import app.spo.model.FilterType
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Day choices in lowered form (composer, changed flags), registering their restart scope. */
object DateViews {
    /**
     * One chip per day filter of [items]: the day it stands for around [selectedDate] (YESTERDAY the day before,
     * TOMORROW the day after), the one of [filter] marked; a tap hands its filter to [onSelectionChange].
     * It restarts through ContentLambda variant 1.
     */
    fun DateList(items: List<*>, selectedDate: LocalDate, filter: FilterType, onSelectionChange: ((FilterType) -> Unit)?, composer: Composer?, changed: Int) {
        val restartComposer = composer!!.startRestartGroup(-1204117592)
        composableLambdaInstance(-1204117593, true, @Composable {
            Row {
                items.filterIsInstance<FilterType>().forEach { item ->
                    val day = when (item) {
                        FilterType.YESTERDAY -> selectedDate.minusDays(1)
                        FilterType.TOMORROW -> selectedDate.plusDays(1)
                        FilterType.NONE -> selectedDate
                    }
                    FilterChip(
                        selected = item == filter,
                        onClick = { onSelectionChange?.invoke(item) },
                        label = { Text(day.format(DateTimeFormatter.ofPattern("d.M.yyyy"))) }
                    )
                }
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ContentLambda(items, selectedDate, filter, onSelectionChange, changed))
    }
}
