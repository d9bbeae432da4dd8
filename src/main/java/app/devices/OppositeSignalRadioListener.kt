/*
 * Sends the opposite-direction signals choice to the view model held in
 * OppositeSignalBinder.target, true only for the yes button. While binder.skipNext is set, one
 * event is dropped and the flag is cleared.
 */
package app.devices

import android.widget.RadioGroup
import app.settings.OppositeSignalBinder
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class OppositeSignalRadioListener(val binder: OppositeSignalBinder) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (binder.skipNext) {
            binder.skipNext = false
        } else {
            val flag = (checkedId == R.id.rb_display_protismerne_navestidlo_yes)
            (binder.target as SettingsFragmentViewModel).setOppositeDirectionSignals(flag)
        }
    }
}
