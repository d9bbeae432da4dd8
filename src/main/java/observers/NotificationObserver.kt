package observers

import android.widget.Toast
import androidx.lifecycle.Observer
import cz.melterel.etd.main.MainActivity

/** Shows each notification text the main view model publishes. */
class NotificationObserver(val activity: MainActivity, val kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
    }
}
