/*
 * Stores the date picked in a DatePickerDialog as text in selectedDate, then hides the picker
 * through showDatePicker.
 */
package selnevo

import androidx.compose.runtime.MutableState
import android.app.DatePickerDialog
import android.widget.DatePicker

/** Stores the picked date and closes the picker. */
class DatePickerSetListener(
    private val selectedDate: MutableState<String>,
    private val showDatePicker: MutableState<Boolean>
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // Android passes a zero-based month, so 1 is added. For example, day 5 with month 0 gives
        // "5.1." followed by the year, and no part is zero-padded.
        selectedDate.value = "$day.${month + 1}.$year"
        showDatePicker.value = false
    }
}
