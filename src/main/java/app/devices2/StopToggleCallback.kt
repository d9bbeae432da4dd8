/*
 * Applies a switch value to a Compose state and to either the opposite direction signals or the
 * stops setting.
 */
package app.devices2

import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class StopToggleCallback(
    val viewModel: SettingsFragmentViewModel?,
    val state: MutableState<Any?>,
    val kind: Int
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // Kind 0 picks opposite direction signals and any other kind picks stops. A null view
        // model skips only the setting.
        when (kind) {
            0 -> {
                state.value = value
                viewModel?.setOppositeDirectionSignals(value)
            }
            else -> {
                state.value = value
                viewModel?.setStops(value)
            }
        }
    }
}
