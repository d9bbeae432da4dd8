/*
 * Renders the "Vše" (all) entry of a filter list as an ActionRow that reports "Vše" when clicked.
 */
package app.spo.data

import androidx.compose.runtime.Composable
import bluetooth.ActionRow
import app.spo.model.SpoRecord

@Composable
internal fun AllFilterItem(
    records: List<SpoRecord>,
    selectedId: String,
    onSelect: (String) -> Unit
) {
    // Enabled only when every record is active. An empty list counts as enabled because all()
    // holds for no elements.
    val isAll =  records.all { it.isActive }

    ActionRow(
        label = "Vše",
        isSelected = selectedId =="Vše",
        isEnabled = isAll,
        hasContent = true,
        onClick = { onSelect("Vše") }
    )

}
