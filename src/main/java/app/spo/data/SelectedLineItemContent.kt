package app.spo.data

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.spo.model.SpoRecord
import bluetooth.ActionRow

/**
 * One row of LazyListScope.SelectedLineItem in lowered form, for the line at index: selected when
 * its name is selectedId, enabled when every record of its group is active (a line without
 * records is always enabled).
 */
class SelectedLineItem(
    val lineNames: List<String>,
    val records: List<*>,
    val selectedId: String,
    val onSelectionChange: (String) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val name = lineNames[index]
        val group = (records as List<Pair<String, List<SpoRecord>>>).find { it.first == name }
        composableLambdaInstance(-632812322, true, @Composable {
            ActionRow(
                label = name,
                isSelected = selectedId == name,
                isEnabled = group?.second?.all { it.isActive } ?: true,
                hasContent = true,
                onClick = { onSelectionChange(name) },
            )
        }).invoke(composer, 0)
    }
}
