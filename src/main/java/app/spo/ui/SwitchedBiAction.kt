/*
 * Two-argument callback: branch 0 records an SPO record's acquired flag in the acquisitions store,
 * and any other branch adds an item to favourites or removes it. The favourite work runs in a
 * coroutine that continues after invoke returns.
 */
package app.spo.ui

import androidx.lifecycle.viewModelScope
import app.spo.download.RemoveFromFavCoroutine
import app.spo.download.SaveToFavCoroutine
import app.spo.model.SpoItem
import app.spo.model.SpoRecord
import app.spo.pdf.SpoPdfUtil
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import kotlinx.coroutines.launch

class SwitchedBiAction(
    val branch: Int,
    val target: Any?,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        when (branch) {
            0 -> {
                val record = first as SpoRecord
                val acquired = second as Boolean
                // The flag is stored under the record's instructionId, so records sharing an id
                // share one flag.
                val fragment = target as SpoFragment
                (fragment.spoXmlViewModel).acquisitions.setAcquired(
                    record.instructionId, acquired
                )
            }
            else -> {
                // Arguments come in the opposite order from branch 0: flag first, item second.
                val booleanValue = first as Boolean
                val item = second as SpoItem
                Logger.i(
                    "SPOTrackFrag", "favouriteAction called with $booleanValue - ${item.name}"


                )
                val model = target as SPOTracksViewModel
                if (booleanValue) {
                    // Saving takes a list, so the single item is wrapped; removal takes the item
                    // itself.
                    val list = listOf(item)
                    model.viewModelScope.launch { model.SaveToFavCoroutine(list) }
                } else {
                    model.viewModelScope.launch { model.RemoveFromFavCoroutine(item) }
                }
            }
        }
    }
}
