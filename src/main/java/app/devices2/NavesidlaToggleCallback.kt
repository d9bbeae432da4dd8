/*
 * Applies a switch value to a Compose state and to one of two signal settings in the view model.
 */
package app.devices2

import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class NavesidlaToggleCallback(
    val viewModel: SettingsFragmentViewModel?,
    val state: MutableState<Any?>,
    val kind: Int
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // Kind 0 sets autoblock signals and any other kind sets electric traction signals. The
        // state updates even when the view model is null.
        when (kind) {
            0 -> {
                state.value = value
                viewModel?.setAutoblockSignals(value)
            }
            else -> {
                state.value = value
                viewModel?.setElectricTractionSignals(value)
            }
        }
    }
}
