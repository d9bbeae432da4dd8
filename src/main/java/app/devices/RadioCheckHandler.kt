/*
 * Dispatches radio-group changes by kind. Kind 0 treats owner as a StopEndBinder and any other
 * kind treats it as a MiscDelegate; each casts its stored object to the settings view model.
 */
package app.devices

import android.widget.RadioGroup
import app.ui.station.VisualMode
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class RadioCheckHandler(val kind: Int, val owner: Any) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            // 0 = stop-end binder: writes the platform-end flag
            0 -> {
                val binder = owner as StopEndBinder
                // skipNext swallows the one event raised while StopEndBinder restores the saved
                // state.
                if (binder.skipNext) {
                    binder.skipNext = false
                } else {
                    val flag = (checkedId == R.id.rb_display_konec_nastupist_a_mista_zastaveni_yes)
                    (binder.target as SettingsFragmentViewModel).setPlatformEnd(flag)
                }
            }
            // 1 (or any other) = misc delegate: writes the selected visual mode
            else -> {
                val delegate = owner as MiscDelegate
                // This branch has no skip flag, so every change is forwarded. Ids other than the
                // two visual buttons change nothing.
                val vm = delegate.payload as SettingsFragmentViewModel
                // 1. změna vizuální podoby
                if (checkedId == R.id.radBtnNormalVisual) {
                    vm.setVisualType(VisualMode.NORMAL)
                }
                if (checkedId == R.id.radBtnPdfVisual) {
                    vm.setVisualType(VisualMode.PDF)
                }
            }
        }
    }
}
