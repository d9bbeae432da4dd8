/*
 * Draws one date entry of the lazy date row and starts its automatic selection effect. isCompact
 * picks the widget: a wide screen gets an action row and a compact one a toggle chip. Either
 * widget is marked selected when the shared selected date equals this date. After the widget is
 * drawn, the code passes the filter, index, date, callback, items and both shared states to
 * launchedEffect, with the filter and the current auto-click flag as a pair.
 */
package spo.pdf

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.bluetooth.BluetoothUi
import app.compose.util.isCompact
import app.compose.util.launchedEffect
import app.spo.model.FilterType
import app.spo.ui2.SpoItemsFileOpener as SpoItemsAction
import java.time.LocalDate

class DateItemContent(
    private val label: String,
    private val date: LocalDate,
    private val filter: FilterType,
    private val selectedDateDelegate: MutableState<LocalDate?>,
    private val onDateSelected: (LocalDate) -> Unit,
    private val hasAutoClickedDelegate: MutableState<Boolean>,
    private val index: Int,
    private val items: List<InviteData>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItem: LazyItemScope, composer: Composer, intValue: Int) {
        // Skips only when the masked flags equal 16 and the composer allows skipping: intValue 16
        // gives 16 and skips, 17 gives 17 and draws, and 0 gives 0 and draws.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each group opens and closes outside its if, so the composer meets the same group
            // whether or not the widget is drawn.
            composer.startReplaceableGroup(-231838866)
            if (!isCompact(composer)) {
                val selected = selectedDateDelegate.value == date
                BluetoothUi.ActionRow(
                    label,
                    selected,
                    false,
                    false,
                    false,
                    SpoItemsAction(1, date, onDateSelected, selectedDateDelegate),
                    composer,
                    0,
                    28
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-231830715)
            if (isCompact(composer)) {
                val selected = selectedDateDelegate.value == date
                BluetoothUi.ToggleChip(
                    label,
                    selected,
                    false,
                    SelectDateAction(date, onDateSelected, selectedDateDelegate),
                    composer,
                    0,
                    4
                )
            }
            composer.endReplaceableGroup()
            // The effect gets the index, so it can tell this entry's position among the dates.
            launchedEffect(
                composer,
                ReverseCountdownState(
                    filter,
                    index,
                    date,
                    onDateSelected,
                    items,
                    hasAutoClickedDelegate,
                    selectedDateDelegate,
                    null
                ),
                Pair(filter, hasAutoClickedDelegate.value)
            )
        }
    }
}
