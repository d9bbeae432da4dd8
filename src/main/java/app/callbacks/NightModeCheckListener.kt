/*
 * Handles the start-in-night-mode switch. It logs the click, posts the new state to the view
 * model's nightMode LiveData, and saves it under night_mode_default only when the theme settings
 * hold preferences. A null preferences value skips only the save, not the post.
 */
package app.callbacks

import android.content.SharedPreferences
import android.widget.CompoundButton
import app.glue.ContextTarget as AdapterBridge
import cz.melterel.etd.model.logger.Logger
import util.saveBoolean as prefs

class NightModeCheckListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener
{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean)
    {
        Logger.userInput("User clicked on  start in night mode ")

        val viewModel = fragment.viewModel

        viewModel.nightMode.postValue(isChecked)

        val preferences = viewModel.themeSettings.preferences.value as SharedPreferences?

        if(preferences != null)
        {
            prefs(preferences, "night_mode_default", isChecked)
        }

    }
}
