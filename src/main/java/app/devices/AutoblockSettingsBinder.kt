/*
 * Binds the autoblock-signals yes/no radio group to the view model through an
 * AutoblockRadioListener that shares this object's skipNext flag, then restores the stored choice.
 */
package app.devices

import app.databinding.SettingsFragment
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class AutoblockSettingsBinder(fragment: SettingsFragment, val viewModel: SettingsFragmentViewModel) {
    var skipNext = true

    init {
        val radioGroup = fragment.displaySettings.konecNavestidlaAutoblokuGroup
        val yes = fragment.displaySettings.navestidlaAutoblokuYes
        val no = fragment.displaySettings.navestidlaAutoblokuNo

        radioGroup.setOnCheckedChangeListener(
            AutoblockRadioListener(this)
        )

        // load init state
        val isOn = viewModel.settingsSources.preferences().prefs.getBoolean("stg_navestidla_autobloku", true)
        // A missing key counts as on. skipNext is raised first so the listener drops this
        // programmatic change rather than saving it back.
        if (isOn) {
            skipNext = true
            yes.isChecked = true
        } else {
            skipNext = true
            no.isChecked = true
        }
    }
}
