/*
 * Holds one screen's search text, selected vehicle and filter as Compose state, the result and
 * item list as state flows, and a VdNavigation page stack. replaceItem is the one shown writer of
 * the item list.
 */
package cz.melterel.etd.norravex.viewmodel

import androidx.lifecycle.ViewModel
import app.norravex.nav.VehicleItem
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.flow.MutableStateFlow

class NorraVexActivityViewModel : ViewModel() {

    /**
     * With structuralEqualityPolicy, writing a value equal to the current one does not count as a
     * change, so Compose does not recompose.
     */
    val searchQueryState = mutableStateOf("", structuralEqualityPolicy())
    val searchQuery = searchQueryState

    val selectedItemState = mutableStateOf(null as VehicleItem?, structuralEqualityPolicy())
    val selectedItem = selectedItemState

    /**
     * Starts as the literal "Nevybráno"; selectFilter stores any string it is given, unchecked.
     */
    val selectedFilterState = mutableStateOf("Nevybráno", structuralEqualityPolicy())
    val selectedFilter = selectedFilterState

    fun selectFilter(item: String) {
        selectedFilterState.value = item
    }

    val resultsState = MutableStateFlow<VehicleItem?>(null)
    val results = resultsState

    /** The screen's page stack. */
    val navigation = vdnav.VdNavigation()

    val itemsState = MutableStateFlow<List<VehicleItem>>(emptyList())
    val items = itemsState

    /**
     * Each pass maps the current list and tries compareAndSet; if another writer changed the list
     * in between, the set fails and the map is redone on the newer list. Every item whose id
     * matches is replaced; with no match the new list equals the old one, so collectors see no new
     * value.
     */
    fun replaceItem(updatedItem: VehicleItem) {
        // Retries until the list is swapped without a concurrent change
        do {
            val current = itemsState.value
            val updated = current.map { if (it.id == updatedItem.id) updatedItem else it }
        } while (!itemsState.compareAndSet(current, updated))
    }
}
