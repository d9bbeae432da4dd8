/*
 * Bundles four single-argument callbacks, chosen by kind, with owner and callbackArg holding
 * different objects in each. They are a checkbox handler that updates the fragment's selection, a
 * LazyListScope builder for the train list, a range-slider handler, and a one-shot LiveData
 * observer relay.
 */
package app.spo.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import cz.melterel.etd.spo.ui.fragments.SPOCurrentFragment
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import app.gps2.SingleEventLiveData
import renveza.RenveZaActions
import app.spo.model.SpoRecord
import app.screen.ListIndexLambda
import app.screen.TrainListItemComposable

@Suppress("UNCHECKED_CAST")
internal class FilterCallbackLambda(private val owner: Any?, private val kind: Int, private val callbackArg: Any?) :
        Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val checked = p1 as Boolean
                val fragment = owner as SPOCurrentFragment
                val record = callbackArg as SpoRecord
                val viewModel: SPOCurrentByLocationsViewModel = fragment.viewModel
                // Selection is keyed by the record's instructionId, so records sharing an id
                // toggle together.
                viewModel.selection.setSelected(record.instructionId, checked)
            }
            1 -> {
                val scope = p1 as LazyListScope
                val filteredTrains = owner as List<*>
                val actions = callbackArg as RenveZaActions
                val size = filteredTrains.size
                val list = filteredTrains as ArrayList<*>
                // Adds one item per train with null keys, so items are identified by position.
                // Each item composes TrainListItemComposable with the list, the actions and its
                // index.
                scope.items(
                    size,
                    null,
                    ListIndexLambda(0, list),
                ) { index -> TrainListItemComposable(0, list as List<Any>, actions, index) }
            }
            2 -> {
                val newRange = p1 as ClosedFloatingPointRange<Float>
                val onRangeChange = owner as Function1<Any?, Unit>
                val rangeState = callbackArg as MutableState<Any?>
                // Only strictly increasing ranges are accepted. For example, 1f..3f is stored and
                // then reported, while 2f..2f or an inverted range is dropped without touching the
                // state.
                if (newRange.start < newRange.endInclusive) {
                    rangeState.value = newRange
                    onRangeChange.invoke(newRange)
                }
            }
            else -> {
                val liveData = owner as SingleEventLiveData<Any?>
                val observer = callbackArg as Observer<Any?>
                // Deliver the value only once per pending event
                if (liveData.pending.compareAndSet(true, false)) {
                    observer.onChanged(p1)
                }
            }
        }
    }
}
