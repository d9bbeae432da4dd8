package toast

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import cz.melterel.etd.pdfactivity.EtdToastMessage

/** Shows each toast message of a view model ([kind] 1: a PDF screen's EtdToastMessage). */
class ToastObserver(val kind: Int, val context: Context) : Observer<EtdToastMessage> {
    override fun onChanged(value: EtdToastMessage) {
        Toast.makeText(context, value.text, if (value.long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
