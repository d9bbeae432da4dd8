/*
 * Lets the user pick one string from a list in a read-only Material 3 exposed dropdown. A second
 * overload takes a composer and wraps the call in a composable lambda. Expansion is local
 * remembered state: tapping the field toggles it, and dismissing or picking an item closes it.
 * Picking also hands the item to onItemSelected, and the field always shows the caller's
 * selectedItem, so it changes only when the caller passes a new value.
 */
package app.dropdown

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** A read-only field showing selectedItem; tapping it lists items, and picking one passes it on. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SuggestionDropdown(label: String? = null, selectedItem: String, items: List<String>, onItemSelected: (String) -> Unit) {
    // The state is remembered so it survives recomposition, and it starts closed.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        // onValueChange does nothing because the field is read-only, and selectedItem is set only
        // by the caller.
        OutlinedTextField(
            value = selectedItem,
            onValueChange = {},
            readOnly = true,
            label = label?.let { { Text(it) } },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded.value) },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        // The menu is dismissed on an outside tap or back press without calling onItemSelected.
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // An empty items list opens an empty menu.
            items.forEach { item ->
                DropdownMenuItem(text = { Text(item) }, onClick = {
                    expanded.value = false
                    onItemSelected(item)
                })
            }
        }
    }
}

/** SuggestionDropdown as lowered code calls it. */
@JvmName("SuggestionDropdownLowered")
fun SuggestionDropdown(
    label: String?,
    selectedItem: String,
    items: java.util.ArrayList<String>,
    onItemSelected: (String) -> Unit,
    composer: Composer,
    changedFlags: Int,
) {
    // Invokes the composable overload through a lambda instance run on the given composer.
    composableLambdaInstance(-1215329018, true, @Composable {
        // An ArrayList is always a List, so this cast cannot fail.
        SuggestionDropdown(label, selectedItem, items as List<String>, onItemSelected)
    }).invoke(composer, 0)
}
