/*
 * Dialog dismiss callback that clears the showDatePicker flag, which is the Compose state that
 * keeps the date picker on screen.
 */
package selnevo

import androidx.compose.runtime.MutableState
import android.content.DialogInterface

/** Closes the date picker when dismissed. */
class DatePickerDismissListener(
    private val showDatePicker: MutableState<Boolean>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        showDatePicker.value = false
    }
}
