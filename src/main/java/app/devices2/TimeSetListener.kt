/*
 * Passes the time picked in the dialog to onTimeSelected, then clears showDialog.
 */
package app.devices2

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import cz.melterel.etd.model.logger.Logger
import pdf.error.DayMode
import pdf.error.PdfEngineException

class TimeSetListener(
    val type: DayMode,
    val onTimeSelected: (Int, Int) -> Unit,
    val onError: () -> Unit,
    val showDialog: MutableState<Boolean>
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        try {
            Logger.i("TAG", "Setting time to change mode for $type")
            onTimeSelected(hourOfDay, minute)
        } catch (e: PdfEngineException) {
            onError()
        }
        // Runs after both a success and a caught error, so the flag drops either way.
        showDialog.value = false
    }
}
