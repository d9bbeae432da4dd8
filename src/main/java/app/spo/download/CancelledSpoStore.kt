package app.spo.download

import android.util.Log
import cz.melterel.etd.spo.model.database.entity.SPOCancelledRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Tracks and synchronizes which SPO records are marked as cancelled.
 * Maps SPO IDs to cancelled status and persists changes via [repository].
 */
class CancelledSpoStore(
    val repository: SPOCancelledRepository
) {
    val cancelledState: MutableStateFlow<Map<String, Boolean>> = MutableStateFlow(emptyMap())
    val cancelledFlow: StateFlow<Map<String, Boolean>> = cancelledState
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Returns all SPO IDs not marked as cancelled.
     */
    fun getNotCancelledIds(): List<String> {
        // Returns only IDs explicitly set to false. IDs never passed to setCancelled are absent
        // from the map and are not returned.
        return cancelledState.value.filterValues { !it }.keys.toList()
    }
    /**
     * Updates in-memory state and syncs to the database asynchronously.
     */
    fun setCancelled(spoRecordId: String, isCancelled: Boolean) {
        // Replaces the map with a modified copy instead of mutating it, so the StateFlow sees a
        // new value and emits. Setting the same value again gives an equal map and emits nothing.
        cancelledState.value = cancelledState.value.toMutableMap().apply {
            this[spoRecordId] = isCancelled
        }
        Log.d("CanceledSPO", "Updated $spoRecordId to $isCancelled, current state: ${cancelledState.value}")

        // The in-memory map changes at once, but the database write runs later on the Main scope,
        // so the repository can briefly hold the old value.
        scope.launch {
            if (isCancelled) {
                repository.add(spoRecordId)
            } else {
                repository.removeInstructionId(spoRecordId)
            }
        }
    }
}
