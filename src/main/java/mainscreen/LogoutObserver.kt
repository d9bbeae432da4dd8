package mainscreen

import androidx.lifecycle.Observer
import cz.melterel.etd.main.MainActivity

/** Logs the driver out when the main view model asks for it. */
class LogoutObserver(val activity: MainActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) activity.logOut()
    }
}
