/*
 * Writes the autoblock-signals radio choice to the view model, true only for the yes button. While
 * the binder's skipNext is set, it drops one event and clears the flag.
 */
package app.devices

import android.widget.RadioGroup
import cz.melterel.etd.evmerio.test.R

class AutoblockRadioListener(val binder: AutoblockSettingsBinder) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (binder.skipNext) {
            binder.skipNext = false
        } else {
            val flag = (checkedId == R.id.rb_display_navestidla_autobloku_yes)
            binder.viewModel.setAutoblockSignals(flag)
        }
    }
}
