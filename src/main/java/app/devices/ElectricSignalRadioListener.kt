/*
 * Saves the electric-traction signals choice through the view model, true only when the yes button
 * is checked. While binder.skipNext is set, one event is skipped and the flag is cleared.
 */
package app.devices

import android.widget.RadioGroup
import cz.melterel.etd.evmerio.test.R

class ElectricSignalRadioListener(val binder: ElectricSignalBinder) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (binder.skipNext) {
            binder.skipNext = false
        } else {
            val flag = (checkedId == R.id.rb_display_navestidla_pro_elektricky_provoz_yes)
            binder.viewModel.setElectricTractionSignals(flag)
        }
    }
}
