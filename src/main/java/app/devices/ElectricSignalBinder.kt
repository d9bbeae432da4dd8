/*
 * Binds the electric-traction signals yes/no radio group to the view model through an
 * ElectricSignalRadioListener that shares skipNext, then checks the button matching the stored
 * preference.
 */
package app.devices

import app.databinding.SettingsFragment
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class ElectricSignalBinder(fragment: SettingsFragment, val viewModel: SettingsFragmentViewModel) {
    var skipNext = true

    init {
        val radioGroup = fragment.displaySettings.navestidlaProElektrickyProvozGroup
        val yes = fragment.displaySettings.navestidlaProElektrickyProvozYes
        val no = fragment.displaySettings.navestidlaProElektrickyProvozNo

        radioGroup.setOnCheckedChangeListener(
            ElectricSignalRadioListener(this)
        )

        // load init state
        val isOn = viewModel.settingsSources.preferences().prefs.getBoolean("stg_navestidla_pro_elektricky_provoz", true)
        // A missing key reads as on. Raising skipNext before the check makes the listener ignore
        // this restore instead of writing it back.
        if (isOn) {
            skipNext = true
            yes.isChecked = true
        } else {
            skipNext = true
            no.isChecked = true
        }
    }
}
