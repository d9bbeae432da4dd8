/*
 * Ties the "prejezdy" yes/no radio pair on the settings screen to the saved "stg_prejezdy"
 * preference, or wraps a bottom-sheet panel together with a checked state passed in by the caller.
 * The settings constructor first attaches a LevelCrossingRadioListener that holds this controller,
 * then checks the button that matches the preference, which counts as true when the key is
 * missing.
 */
package app.crossing

import android.widget.CompoundButton
import android.widget.RadioGroup
import app.databinding.DisplaySettingsBinding
import app.databinding.SettingsFragment
import app.devices.LevelCrossingRadioListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class PrejezdyDisplayController {

    /**
     * Typed Any because it holds either the settings view model or a BottomSheetBehavior,
     * depending on which constructor ran.
     */
    @JvmField
    val viewModel: Any

    @JvmField
    var prejezdyChecked: Boolean = false

    constructor(
        fragment: SettingsFragment,
        viewModel: SettingsFragmentViewModel
    ) {
        this.viewModel = viewModel

        val binding: DisplaySettingsBinding = fragment.displaySettings
        val prejezdyGroup: RadioGroup = binding.prejezdyGroup
        val prejezdyOn: CompoundButton = binding.prejezdyYes
        val prejezdyOff: CompoundButton = binding.prejezdyNo

        // The listener is attached before a button is checked, so the first selection below also
        // reaches it.
        prejezdyGroup.setOnCheckedChangeListener(
            LevelCrossingRadioListener(this)
        )

        if (viewModel.settingsSources.preferences().prefs.getBoolean("stg_prejezdy", true)) {
            prejezdyChecked = true
            prejezdyOn.isChecked = true
        } else {
            prejezdyChecked = true
            prejezdyOff.isChecked = true
        }
    }

    /**
     * This form reads no preferences and touches no views; the caller supplies the checked state.
     */
    constructor(panel: BottomSheetBehavior<*>, isChecked: Boolean) {
        viewModel = panel
        prejezdyChecked = isChecked
    }
}
