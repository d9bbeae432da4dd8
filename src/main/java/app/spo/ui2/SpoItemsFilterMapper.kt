/*
 * Selects every downloaded item whose date matches the current filter date, by calling onToggle
 * with true for each one.
 */
package app.spo.ui2

import androidx.compose.runtime.MutableState
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import app.util.DateUtils
import java.time.LocalDate

class SpoItemsFilterMapper(val items: List<SpoItem>, val filterData: MutableState<LocalDate>, val spoItemsActions: SpoItemsActions) : () -> Unit {
    override fun invoke() {
        val collection = ArrayList<SpoItem>()
        val iterator: Iterator<SpoItem> = items.iterator()
        // Items that are not downloaded are skipped whatever their date.
        while (iterator.hasNext()) {
            val item: SpoItem = iterator.next()
            if (item.isDownloaded) {
                val value: LocalDate = filterData.value
                if (DateUtils.isSameDate(item.date, value)) {
                    collection.add(item)
                }
            }
        }

        // Mark every matching item as checked
        val iterator_1: Iterator<SpoItem> = collection.iterator()
        // All matches are collected before any onToggle call, so the callbacks act only on the set
        // chosen at the start. Items that are already checked receive true again.
        while (iterator_1.hasNext()) {
            val item_2: SpoItem = iterator_1.next()
            spoItemsActions.onToggle.invoke(true, item_2)
        }
    }
}
