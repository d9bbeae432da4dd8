package mainscreen

import androidx.lifecycle.Observer
import cz.melterel.etd.main.MainActivity

/** Hands the server connection state the main view model reports to the shared view model. */
class ConnectionObserver(val activity: MainActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        value?.let { activity.getSharedViewModel().setConnected(it) }
    }
}
