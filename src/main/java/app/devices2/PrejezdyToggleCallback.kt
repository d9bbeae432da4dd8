/*
 * Mirrors a switch value into a Compose state and, when a view model is present, into its level
 * crossings setting.
 */
package app.devices2

import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class PrejezdyToggleCallback(
    val viewModel: SettingsFragmentViewModel?,
    val state: MutableState<Any?>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        state.value = value
        viewModel?.setLevelCrossings(value)
    }
}
