package app.callbacks

import android.widget.CompoundButton
import cz.melterel.etd.EtdApp

/** The settings' test switch: turns the app's test mode on and off. */
class PriveLorListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        EtdApp.testMode = isChecked
    }
}
