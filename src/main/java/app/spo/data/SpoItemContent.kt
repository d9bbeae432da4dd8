/*
 * Renders the leading "Vše" row of the SPO record list, shown as selected when selectedId is
 * "Vše".
 */
package app.spo.data

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bluetooth.ActionRow
import app.spo.records.MetaHolder
import cz.melterel.etd.spo.domain.SPOMetaData

/**
 * Obsah do seznamu kmenových evidencí mimo položky
 */
@Composable
internal fun LazyItemScope.SpoItemContent(
    records: List<MetaHolder>,
    selectedId: String,
    onSelectionChange: (MetaHolder) -> Unit
) {
    // True only if every record has non-null checkedItems that are all acquainted; a null list
    // makes it false, while an empty records list, or empty checkedItems, counts as true.
    val areAllAcquainted =
        records.all { record -> record.checkedItems?.all { it.acquainted } ?: false }
    val isSelected = selectedId == "Vše"
    ActionRow(
        text = "Vše",
        isSelected = isSelected,
        areAllAcquainted = areAllAcquainted,
        isEnabled = true,
        onClick = remember(onSelectionChange) {
            // To return all records
            { onSelectionChange(MetaHolder(SPOMetaData(id = "Vše"))) }
        }
    )
}
