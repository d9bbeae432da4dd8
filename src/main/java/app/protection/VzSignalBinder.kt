package app.protection

import app.databinding.SettingsFragment
import app.devices.TrainProtectionRadioListener
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

/**
 * Binds the settings screen's "navestidla VZ" radio group to the view model (the settings role of
 * app.protection.ToggleBinding, whose other role copies a text-direction heuristic). [checked] is
 * the listener's one-shot skip flag, [owner] the view model.
 */
class VzSignalBinder(fragment: SettingsFragment, viewModel: SettingsFragmentViewModel) {
    @JvmField
    var checked: Boolean = false
    @JvmField
    val owner: Any? = viewModel

    init {
        val binding = fragment.displaySettings
        val rg = binding.navestidlaVzGroup
        val yes = binding.navestidlaVzYes
        val no = binding.navestidlaVzNo
        // The listener is attached before the initial button is checked, so that check also
        // reaches it.
        rg.setOnCheckedChangeListener(TrainProtectionRadioListener(this))
        // The preference defaults to true when absent, which selects the yes button.
        if (viewModel.settingsSources.preferences().prefs.getBoolean("stg_navestidla_vz", true)) {
            this.checked = true
            yes.setChecked(true)
        } else {
            this.checked = true
            no.setChecked(true)
        }
    }
}
