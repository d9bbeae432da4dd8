/*
 * Renders the history entry at a given index through HvNumberItem, handing it the selection
 * callback, and puts a divider beneath it. An index outside entries throws.
 */
package app.search2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.hvhistory.HvNumberItem
import cz.melterel.etd.model.database.tables.HvHistoryEntity

internal class HistoryListItem(
    private val entries: List<HvHistoryEntity>,
    private val onSelectEntry: (HvHistoryEntity) -> Unit,
) {
    @Composable
    operator fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
    ) {
        val entry = entries[index]
        HvNumberItem(entry, onSelectEntry)
        HorizontalDivider()
    }
}
