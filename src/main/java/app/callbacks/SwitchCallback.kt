package app.callbacks

import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.main_compose.MainComposeActivity
import app.settings.SpeedometerStore
import cz.melterel.etd.model.network.response2.getSpeedometerByPosition

/**
 * Single-argument callback; kind selects the handler and the target's type.
 * 0: the settings screen's highlighted-departure switch follows highlightDeparture.
 * 2: MainComposeActivity's internet observer hands the connection state to the shared view model.
 * 3: the speedometer choice's position is stored as the speedometer (SpeedometerViews.SpeedometerTypeDialog).
 */
class SwitchCallback(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as SettingsFragment).getBinding().settingsPanel.secondSwitch.isChecked = value as Boolean
            2 -> ((target as MainComposeActivity).sharedViewModelLazy.value as SharedViewModel).setInternetAvailable(value as Boolean)
            3 -> (target as SpeedometerStore).setSpeedometerType(getSpeedometerByPosition(value as Int))
        }
    }
}
