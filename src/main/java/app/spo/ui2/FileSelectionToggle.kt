/*
 * Adds an SpoItem to the shared filesToOpen set or removes it, matching items by id.
 */
package app.spo.ui2

import androidx.compose.runtime.MutableState
import app.spo.model.SpoItem
import cz.melterel.etd.model.logger.Logger

class FileSelectionToggle(val filesToOpen: MutableState<Set<SpoItem>>) : Function2<Boolean, SpoItem, Unit> {
    override fun invoke(isSelected: Boolean, item: SpoItem) {
        val existing = this.filesToOpen.value.firstOrNull { it.id == item.id }
        Logger.i("SPOTrackFrag", "selectAction called with $isSelected - ${item.name} was already selected ${existing?.name != null}")
        if (isSelected) {
            this.filesToOpen.value = this.filesToOpen.value + item
        } else {
            // The stored match is removed when one exists, so a different instance with the same
            // id still leaves the set. Otherwise the given item is removed.
            val tmpFile = existing ?: item
            this.filesToOpen.value = this.filesToOpen.value - tmpFile
        }
    }
}
