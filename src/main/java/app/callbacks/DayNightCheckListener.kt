/*
 * Logs that the user toggled the automatic day/night switch, then passes the new checked state to
 * the settings view model's setNightModeAuto.
 */
package app.callbacks

import android.widget.CompoundButton
import cz.melterel.etd.model.logger.Logger

class DayNightCheckListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener
{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean)
    {
        Logger.userInput("User clicked on day/night automatic mode")
        fragment.viewModel.setNightModeAuto(isChecked)
    }
}
