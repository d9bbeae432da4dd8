/*
 * Stores a picked hour and minute as the NIGHT mode switch time in the theme settings.
 */
package app.devices2

import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import pdf.error.DayMode

class NightTimeSetter(
    val viewModel: SettingsFragmentViewModel,
    val nightTimeState: MutableState<Boolean>
) : Function2<Int, Int, Unit> {
    override fun invoke(hour: Int, minute: Int) {
        viewModel.themeSettings.setModeTime(DayMode.NIGHT, hour, minute)
        // Cleared only after the save returns, so a save that throws leaves the flag set.
        nightTimeState.value = false
    }
}
