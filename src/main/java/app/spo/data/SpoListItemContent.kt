/*
 * Renders the record row at index, marking it acquainted from the record with the same id in
 * allRecords.
 */
package app.spo.data

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.bluetooth.ActionRow
import app.spo.records.MetaHolder

/**
 * Obsah seznamu kmenových evidencí
 */
@Composable
internal fun LazyItemScope.SpoListItemContent(
    records: List<MetaHolder>,
    index: Int,
    isEnabled: Boolean,
    allRecords: List<MetaHolder>,
    selectedId: String,
    onSelectionChange: (MetaHolder) -> Unit
) {
    // index must lie within records, or this throws IndexOutOfBoundsException.
    val item = records[index]
    val record = item.metaData
    val id = record.id
    // The first match by id is used; no match or null checkedItems gives false.
    val matchedRecord = allRecords.find { it.metaData.id == record.id }
    val areAcquainted = matchedRecord?.checkedItems?.all { it.acquainted } ?: false
    val isSelected = selectedId == id
    // The mark also needs isEnabled, yet the row itself is always clickable.
    ActionRow(
        text = id,
        isSelected = isSelected,
        areAllAcquainted = isEnabled && areAcquainted,
        isEnabled = true,
        onClick = {onSelectionChange(item)}
    )
}
