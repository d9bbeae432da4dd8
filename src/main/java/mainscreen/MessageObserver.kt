package mainscreen

import android.widget.Toast
import androidx.lifecycle.Observer
import app.main.callbacks.ErrorMessageObserver
import cz.melterel.etd.main.MainActivity

/** Kind 0 shows an error message in a dialog (ErrorMessageObserver); other kinds show it as a toast. */
class MessageObserver(val kind: Int, val activity: MainActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value.isNullOrEmpty()) return
        if (kind == 0) ErrorMessageObserver(activity).onChanged(value)
        else Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
    }
}
