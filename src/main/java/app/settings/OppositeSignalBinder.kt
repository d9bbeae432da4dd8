package app.settings

import app.databinding.SettingsFragment
import app.devices.OppositeSignalRadioListener
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

/**
 * Binds the "protisměrné návěstidlo" (opposite-direction signal) yes/no group of the display
 * settings to stg_navestidla_protismerna, like the other display-settings binders.
 */
class OppositeSignalBinder(fragment: SettingsFragment, viewModel: SettingsFragmentViewModel) {
    val target: Any = viewModel
    var skipNext = true

    init {
        val radioGroup = fragment.displaySettings.protismerneNavestidloGroup
        val yes = fragment.displaySettings.protismerneNavestidloYes
        val no = fragment.displaySettings.protismerneNavestidloNo

        radioGroup.setOnCheckedChangeListener(OppositeSignalRadioListener(this))

        // A missing key defaults to on; skipNext drops the event of this programmatic check.
        if (viewModel.settingsSources.preferences().prefs.getBoolean("stg_navestidla_protismerna", true)) {
            skipNext = true
            yes.isChecked = true
        } else {
            skipNext = true
            no.isChecked = true
        }
    }
}
