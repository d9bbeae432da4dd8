/*
 * Filters the SPO list by search text and date, then adds the remaining items as rows of a lazy
 * list.
 */
package app.spo.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import app.util.DateUtils
import java.time.LocalDate

class SpoItemsListMapper(val finalList: ArrayList<SpoItem>, val searchText: MutableState<String>, val filterData: MutableState<LocalDate>, val filesToOpen: ArrayList<Any>, val spoItemsActions: SpoItemsActions) : (LazyListScope) -> Unit {
    override fun invoke(j1: LazyListScope) {
        // Keep items whose name contains the search text and whose date matches the filter
        val collection = ArrayList<SpoItem>()
        val iterator: Iterator<SpoItem> = finalList.iterator()
        while (iterator.hasNext()) {
            val item: SpoItem = iterator.next()
            // The match is case-sensitive, so "brno" does not match "Brno"; an empty search text
            // matches every name.
            var n: Boolean = item.name.contains(searchText.value, false)
            if (n == false) continue
            val value: LocalDate = filterData.value
            n = DateUtils.isSameDate(item.date, value)
            if (n != false) {
                collection.add(item)
            }
        }
        val filteredList: List<SpoItem> = collection

        // The key, content-type and row renderers all share filteredList, so a given index refers
        // to the same item in each of them.
        val j: SectionActionLambda = SectionActionLambda(0)
        val size: Int = filteredList.size
        val n: ItemsLambda = ItemsLambda(j, 0, filteredList)
        val o: ListItemRenderer = ListItemRenderer(0, filteredList)
        val p: ItemsRenderer = ItemsRenderer(filteredList, filesToOpen, spoItemsActions, 0)
        // Both n and o go into the key and content-type slots of items, and each row is drawn by p
        // at its index.
        j1.items(size, n, o) { index -> p(this, index, currentComposer, 0) }
    }
}
