package app.callbacks

import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.main_compose.MainComposeActivity

/**
 * Single-argument callback; kind selects the handler and the target's type.
 * 0: the settings screen's highlighted-departure switch follows highlightDeparture.
 * 2: MainComposeActivity's internet observer hands the connection state to the shared view model.
 */
class SwitchCallback(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as SettingsFragment).getBinding().settingsPanel.secondSwitch.isChecked = value as Boolean
            2 -> ((target as MainComposeActivity).sharedViewModelLazy.value as SharedViewModel).setInternetAvailable(value as Boolean)
        }
    }
}
