/*
 * Adds one ActionRow per line name to a lazy list, looking up that name's record group to decide
 * whether the row is enabled. Rows follow the order of lineNames, not of records.
 */
package app.spo.data

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import bluetooth.ActionRow
import app.spo.model.SpoRecord

internal fun LazyListScope.SelectedLineItem(
    lineNames: List<String>,
    records: List<Pair<String, List<SpoRecord>>>,
    selectedId: String,
    onSelectionChange: (String) -> Unit
) {
    items(lineNames) { name ->
        val record = records.find { rec -> rec.first == name }
        if (record != null) {
            ActionRow(
                label = record.first,
                isSelected = selectedId == record.first,
                isEnabled = record.second.all { it.isActive },
                hasContent = true,
                onClick = { onSelectionChange(record.first) }
            )
        }
        // A line without records is still offered as a selectable entry
        else {
            // Enabled is fixed to true here, whereas a found group is enabled only when all its
            // records are active.
            ActionRow(
                    label = name,
                    isSelected = selectedId== name,
                    isEnabled = true,
                    hasContent = true,
                    onClick = { onSelectionChange(name) }
            )
        }
    }
}
