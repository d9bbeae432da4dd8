/*
 * The constructor chooses one of two roles: appending values to a StringBuilder as a
 * comma-separated list, or binding the platform-end yes/no radio group through RadioCheckHandler
 * kind 0, which reads and clears skipNext.
 */
package app.devices

import app.collections.ValueHolder
import app.collections.ValueListener
import app.databinding.SettingsFragment
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class StopEndBinder : ValueListener {
    val target: Any
    var skipNext = true

    constructor(builder: StringBuilder) {
        this.target = builder
    }

    constructor(fragment: SettingsFragment, viewModel: SettingsFragmentViewModel) {
        this.target = viewModel
        val radioGroup = fragment.displaySettings.konecNastupistAMistaZastaveniGroup
        val yes = fragment.displaySettings.konecNastupistAMistaZastaveniYes
        val no = fragment.displaySettings.konecNastupistAMistaZastaveniNo

        radioGroup.setOnCheckedChangeListener(
            // 0 = stop-end toggle: writes the value to the view model
            RadioCheckHandler(0, this)
        )

        // load init state
        val isOn =
            viewModel.settingsSources.preferences().prefs.getBoolean("stg_konec_nastupist_a_mista_zastaveni", false)
        // A missing key reads as off. skipNext is raised so the handler ignores this restore.
        if (isOn) {
            skipNext = true
            yes.isChecked = true
        } else {
            skipNext = true
            no.isChecked = true
        }
    }

    /**
     * skipNext starts true, so only the first value gets no separator: the values 3, 5 and 7 build
     * "3, 5, 7". On an instance built from a settings fragment, the cast throws.
     */
    override fun onValueChanged(field: ValueHolder, value: Int) {
        val builder = target as StringBuilder
        if (skipNext) {
            skipNext = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }
}
