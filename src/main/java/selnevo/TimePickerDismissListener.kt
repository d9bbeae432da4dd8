/*
 * Dialog dismiss callback that clears the showTimePicker flag, which is the Compose state that
 * keeps the time picker on screen.
 */
package selnevo

import androidx.compose.runtime.MutableState
import android.content.DialogInterface

/** Closes the time picker when dismissed. */
class TimePickerDismissListener(
    private val showTimePicker: MutableState<Boolean>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        showTimePicker.value = false
    }
}
