/*
 * Handles the merge-row switch. It takes the SettingsPreferences held as the action factory result
 * in the view model's settings sources, logs the new state, and saves it under merge_row. The cast
 * throws if that value is null or of another type.
 */
package app.callbacks

import android.widget.CompoundButton
import app.prefs.SettingsPreferences
import cz.melterel.etd.model.logger.Logger
import util.saveBoolean as prefs

class MergeRowCheckListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        val settingsPreferences = fragment.viewModel.settingsSources.actionFactoryResult.value as SettingsPreferences

        Logger.i("SettingsMergeRow", "setting display history: " + isChecked)

        prefs(settingsPreferences.preferences, "merge_row", isChecked)

    }
}
