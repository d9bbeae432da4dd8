package app.devices

import app.databinding.SettingsFragment
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

/**
 * Binds the settings screen's "hranice pro navrat" radio group to the view model (the settings
 * role of app.devices.JsonWriterAdapter, whose other role copies a JSON writer).
 */
class ReturnBoundaryBinder(fragment: SettingsFragment, val viewModel: SettingsFragmentViewModel) {
    var skipNext = false

    init {
        val radioGroup = fragment.binding.rgDisplayHraniceProNavrat
        val yes = fragment.binding.rbDisplayHraniceProNavratYes
        val no = fragment.binding.rbDisplayHraniceProNavratNo

        // One event is dropped per raised skipNext. Any id but the yes button stores false.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (skipNext) {
                skipNext = false
            } else {
                viewModel.setReturnBoundary(checkedId == R.id.rb_display_hranice_pro_navrat_yes)
            }
        }

        // load init state
        val isOn = viewModel.settingsSources.current().prefs.getBoolean("stg_hranice_pro_navrat", false)
        // skipNext is raised before the programmatic check, because that change event reaches the
        // listener registered above.
        if (isOn) {
            skipNext = true
            yes.isChecked = true
        } else {
            skipNext = true
            no.isChecked = true
        }
    }
}
