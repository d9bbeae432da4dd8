/*
 * Holds a checked flag and an owner. matchesRange lets a D1.g_2 owner decide and falls back to the
 * flag. The settings constructor wires a radio group and checks one of its buttons from a stored
 * preference.
 */
package app.protection

import app.databinding.SettingsFragment
import app.devices.TrainProtectionRadioListener
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class ToggleBinding {
    @JvmField
    var checked: Boolean = false
    @JvmField
    val owner: Any?

    constructor(owner: D1.g_2, checked: Boolean) {
        this.owner = owner
        this.checked = checked
    }

    fun matchesRange(start: Int, fullText: CharSequence?): Boolean {
        // Rejects a null text and any start below 0 or above the text's length; start equal to the
        // length is allowed.
        if (fullText == null || start < 0 || fullText.length - start < 0) {
            throw IllegalArgumentException()
        }
        val local = owner as D1.g_2? ?: return isChecked()
        // 0 and 1 are definite answers; anything else falls back to the stored flag.
        return when (local.a(start, fullText)) {
            0 -> true
            1 -> false
            else -> isChecked()
        }
    }

    fun isChecked(): Boolean {
        return checked
    }

    constructor(owner: String, checked: Boolean) {
        this.owner = owner
        this.checked = checked
    }

    constructor(fragment: SettingsFragment, viewModel: SettingsFragmentViewModel) {
        this.owner = viewModel
        val binding = fragment.displaySettings
        val rg = binding.navestidlaVzGroup
        val yes = binding.navestidlaVzYes
        val no = binding.navestidlaVzNo
        // The listener is attached before a button is checked below, so that first check also
        // reaches it.
        rg.setOnCheckedChangeListener(TrainProtectionRadioListener(this))
        // When the preference is absent it reads as true, which selects the yes button.
        if (viewModel.settingsSources.preferences().prefs.getBoolean("stg_navestidla_vz", true)) {
            this.checked = true
            yes.setChecked(true)
        } else {
            this.checked = true
            no.setChecked(true)
        }
    }
}
