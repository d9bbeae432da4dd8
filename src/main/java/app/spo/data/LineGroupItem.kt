/*
 * Adds one ActionRow per named record group to a lazy list. The group name serves as both the
 * label and the id passed to onSelect.
 */
package app.spo.data

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import bluetooth.ActionRow
import app.spo.model.SpoRecord

internal fun LazyListScope.LineGroupItem(groups: List<Pair<String, List<SpoRecord>>>, selectedId: String, onSelect: (String) -> Unit) {
    items(groups) { group ->
        val isAll    = group.second.all { it.isActive }

        ActionRow(
            label = group.first,
            isSelected = selectedId == group.first,
            isEnabled = isAll,
            hasContent =  true,
            onClick = { onSelect(group.first) }
        )
    }

}
