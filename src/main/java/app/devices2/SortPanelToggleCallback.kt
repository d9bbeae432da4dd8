/*
 * Turns a switch value into either the panel's sort order or the return boundary setting, and also
 * stores it in a Compose state.
 */
package app.devices2

import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import app.ui.station.SortOrder

class SortPanelToggleCallback(
    val viewModel: SettingsFragmentViewModel?,
    val state: MutableState<Any?>,
    val kind: Int
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> {
                // True selects ASC and false selects DSC. The state then holds a SortOrder rather
                // than a Boolean, and a null view model throws here.
                if (value) {
                    val order = SortOrder.ASC
                    state.value = order
                    viewModel!!.setSortPanelOrder(order)
                } else {
                    val order = SortOrder.DSC
                    state.value = order
                    viewModel!!.setSortPanelOrder(order)
                }
            }
            else -> {
                state.value = value
                viewModel?.setReturnBoundary(value)
            }
        }
    }
}
