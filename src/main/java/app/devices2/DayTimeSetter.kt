/*
 * Stores a picked hour and minute as the DAY mode switch time in the theme settings.
 */
package app.devices2

import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import pdf.error.DayMode

class DayTimeSetter(
    val viewModel: SettingsFragmentViewModel,
    val dayTimeState: MutableState<Boolean>
) : Function2<Int, Int, Unit> {
    override fun invoke(hour: Int, minute: Int) {
        viewModel.themeSettings.setModeTime(DayMode.DAY, hour, minute)
        // Cleared only after the save returns, so a save that throws leaves the flag set.
        dayTimeState.value = false
    }
}
