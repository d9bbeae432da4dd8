/*
 * Serves two roles by kind, and payload and extra change meaning between them. Kind 0 writes a
 * speed indicator switch into a state and into the view model. Any other kind fills a lazy list
 * with one item per vehicle.
 */
package app.devices2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import app.locations.ui.IndexLambda
import app.locations.ui.SearchResultsHolder
import app.bluetooth.ui.items
import vehicles.VehicleUpdateHandler

class SpeedLimitToggleCallback(
    val payload: Any?,
    val kind: Int,
    val extra: Any?
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Here extra is the state and payload is a possibly null view model. A null view
                // model skips only the setting.
                val b = value as Boolean
                @Suppress("UNCHECKED_CAST")
                val state = extra as MutableState<Any?>
                state.value = b
                val viewModel = payload as SettingsFragmentViewModel?
                viewModel?.setSpeedIndicator(b)
            }
            else -> {
                val lazyListScope = value as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val vehicles = payload as List<Any?>
                val onUpdate = extra as VehicleUpdateHandler
                // The count is read once here, and the key and content builders both get the same
                // list.
                val n = vehicles.size
                val keyGen = IndexLambda(3, vehicles)
                val contentFn = SearchResultsHolder(vehicles, onUpdate, 1)
                lazyListScope.items(n, null, keyGen, composableLambdaInstance(-1091073711, true, contentFn))
            }
        }
    }
}
