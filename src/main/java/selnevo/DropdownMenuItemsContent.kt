/*
 * Builds the entries of a vehicle dropdown menu: one DropdownMenuItem per string in items, in list
 * order, each with its own click handler. An empty list produces no entries.
 */
package selnevo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import dropdownactions.ClickHandler
import app.norravex.nav.VehicleItem
import app.norravex.nav.SuggestionType

/** Menu items of a dropdown for a vehicle. */
class DropdownMenuItemsContent(
    private val items: List<String>,
    private val vehicle: VehicleItem,
    private val type: SuggestionType,
    private val onChange: (String) -> Unit,
    private val expandedState: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        items.forEach { item ->
            DropdownMenuItem(
                text = ItemLabel(item),
                onClick = remember(vehicle, type, item, onChange) {
                    // The handler is kept across recompositions and rebuilt only when vehicle,
                    // type, item or onChange changes. expandedState is not a key, so passing a new
                    // state object alone does not rebuild it.
                    ClickHandler(vehicle, type, item, onChange, expandedState)
                }
            )
        }
    }
}
