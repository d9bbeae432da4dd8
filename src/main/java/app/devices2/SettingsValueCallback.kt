/*
 * Applies slider and switch values to the settings view model by kind. A time range becomes the
 * day and night switch times, and a boolean becomes a preference that is mirrored into the warning
 * flag.
 */
package app.devices2

import android.util.Log
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import pdf.error.DayMode
import slider.TimeRange

class SettingsValueCallback(
    val viewModel: SettingsFragmentViewModel,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Slider values are in steps of ten minutes.
                val range = value as TimeRange
                val start = range.start.toInt() * 10
                val endVal = range.end.toInt() * 10

                Log.d("Test_nigh", "CardSettingDayNight: ${start} - ${endVal} ")

                // Example: a range of 45 to 132 gives 450 and 1320 minutes, which sets DAY to 7:30
                // and NIGHT to 22:00.
                viewModel.themeSettings.setModeTime(
                    DayMode.DAY,
                    start / 60,
                    start % 60
                )
                viewModel.themeSettings.setModeTime(
                    DayMode.NIGHT,
                    endVal / 60,
                    endVal % 60
                )
            }
            else -> {
                val newValue = value as Boolean
                viewModel.settingsSources.prefSetting.value.setValue(newValue)
                // The stored value is read back after it is written, so the warning flag follows
                // what the setting holds.
                viewModel.warningEnabled.setValue(
                    viewModel.settingsSources.prefSetting.value.value
                )
            }
        }
    }
}
