/*
 * Stores the time picked in a TimePickerDialog as text in selectedTime, then hides the picker.
 */
package selnevo

import androidx.compose.runtime.MutableState
import android.app.TimePickerDialog
import android.widget.TimePicker

/** Stores the picked time and closes the picker. */
class TimePickerSetListener(
    private val selectedTime: MutableState<String>,
    private val showTimePicker: MutableState<Boolean>
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker?, hour: Int, minute: Int) {
        // Both fields are zero-padded to two digits, so hour 9 and minute 5 give "09:05". The hour
        // is written as received, with no AM/PM conversion.
        selectedTime.value = String.format("%02d:%02d", hour, minute)
        showTimePicker.value = false
    }
}
