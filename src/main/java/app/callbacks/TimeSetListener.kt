package app.callbacks

import android.app.TimePickerDialog
import android.widget.TimePicker
import cz.melterel.etd.model.logger.Logger
import pdf.error.DayMode

/** The day or night mode's start time picked on the settings screen: stored, then shown in its label. */
class TimeSetListener(private val fragment: SettingsFragment, private val mode: DayMode) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        Logger.userInput("User set $mode mode start to $hourOfDay:$minute")
        fragment.viewModel.themeSettings.setModeTime(mode, hourOfDay, minute)
        fragment.updateTimeLabel(mode)
    }
}
