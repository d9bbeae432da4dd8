/*
 * Fills a lazy list with the "Vše" row followed by one row per record, using the same records list
 * for display and acquainted lookup.
 */
package app.spo.data

import androidx.compose.foundation.lazy.LazyListScope
import app.spo.records.MetaHolder

/**
 * Obsah seznamu kmenových evidencí
 */
internal class SpoRecordsRowContent(
    private val records: List<MetaHolder>,
    private val selectedId: String,
    private val onSelectionChange: (MetaHolder) -> Unit,
    private val isEnabled: Boolean
) : (LazyListScope) -> Unit {
    /**
     * Přidá seznam kmenových evidencí
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { SpoItemContent(records, selectedId, onSelectionChange) }
        // Indices run from 0 below records.size; an empty list leaves only the "Vše" row.
        scope.items(records.size) { index ->
            SpoListItemContent(records, index, isEnabled, records, selectedId, onSelectionChange)
        }
    }
}
