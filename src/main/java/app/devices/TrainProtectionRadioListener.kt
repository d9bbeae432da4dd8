/*
 * Writes the Vz signals choice to the view model kept in ToggleBinding.owner, true only for the
 * yes button. While the binding's checked flag is set, one event is dropped and the flag is
 * cleared.
 */
package app.devices

import android.widget.RadioGroup
import app.protection.ToggleBinding
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class TrainProtectionRadioListener(val binder: ToggleBinding) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (binder.checked) {
            binder.checked = false
        } else {
            val flag = (checkedId == R.id.rb_display_navestidla_vz_yes)
            (binder.owner as SettingsFragmentViewModel).setVzSignals(flag)
        }
    }
}
