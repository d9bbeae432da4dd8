/*
 * Connects the emergency-brake bridging yes/no group to the view model through an
 * EmergencyBrakeRadioListener that shares skipNext, then restores the stored choice.
 */
package app.devices

import app.databinding.SettingsFragment
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class EmergencyBrakeBinder(fragment: SettingsFragment, val viewModel: SettingsFragmentViewModel) {
    var skipNext = true

    init {
        val radioGroup = fragment.displaySettings.preklenutiZachranneBrzdyGroup
        val yes = fragment.displaySettings.preklenutiZachranneBrzdyYes
        val no = fragment.displaySettings.preklenutiZachranneBrzdyNo

        radioGroup.setOnCheckedChangeListener(EmergencyBrakeRadioListener(this))

        // load init state
        val isOn = viewModel.settingsSources.preferences().prefs.getBoolean("stg_preklenuti_zachranne", true)
        // An absent key reads as on. skipNext is set first so that restoring the button is not
        // saved back.
        if (isOn) {
            skipNext = true
            yes.isChecked = true
        } else {
            skipNext = true
            no.isChecked = true
        }
    }
}
