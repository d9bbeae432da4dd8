/*
 * Acts as a one-argument callback whose kind decides how the argument and the two captured values
 * are cast and used. The four uses are a train number choice, filling a lazy list, a night mode
 * switch, or an instruction's cancelled flag. A kind paired with the wrong values throws
 * ClassCastException.
 */
package app.search2

import app.station.XmlItemsAdapter
import nightmode.NightModeState
import app.spo.model.SpoRecord

/** Handles a train number choice, list content, the night mode switch or an instruction's flag, depending on kind. */
class MultiActionHandler(
    private val subject: Any?,
    private val kind: Int,
    private val detail: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val number = value as Int
                val state = subject as SearchScreenState
                val actions = detail as SearchScreenActions
                // With an hvNumber of exactly 12 characters the train is searched at once;
                // otherwise only the number is selected, as a string, e.g. 42 becomes "42".
                if (state.hvNumber.length == 12) {
                    actions.onSearchTrain(number, state.hvNumber)
                } else {
                    actions.onSelectTrainNumber(number.toString())
                }
            }
            1 -> {
                val scope = value as androidx.compose.foundation.lazy.LazyListScope
                val data = subject as List<Any?>
                val onSelect = detail as (Any?) -> Unit
                // Emits one item per list entry. A null key makes the lazy list key items by
                // position, and every item shares a null content type.
                scope.items(
                    count = data.size,
                    itemContent = ItemRenderer(data, onSelect),
                    key = null,
                    contentType = { null }
                )
            }
            2 -> {
                val enabled = value as Boolean
                val nightMode = subject as NightModeState
                val isNightMode = detail as androidx.compose.runtime.MutableState<Boolean>
                // Stores the inverse of the switch value, e.g. true stores false, before refresh()
                // is called on the night mode state.
                isNightMode.value = !enabled
                nightMode.refresh()
            }
            else -> {
                val cancelled = value as Boolean
                val self = subject as XmlItemsAdapter
                val record = detail as SpoRecord
                self.rowCallback.spoCancelled.setCancelled(record.instructionId, cancelled)
            }
        }
    }
}
