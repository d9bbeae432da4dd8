package app.search.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.spo.pdf.ColorResolver
import java.util.Calendar
import java.util.Date

/**
 * The admin search's date picker result: the picked day goes into [field] (text and tag) and into
 * [selected]. [fromAt] is the range's start date when the end date is picked (null otherwise).
 */
class DateSetListener(
    val fromAt: Date?,
    val fragment: PaConfirmFragment,
    val field: EditText,
    val selected: MutableLiveData<Date?>
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        val date = calendar.time
        ColorResolver.setDate(field, date)
        selected.value = date
    }
}
