/*
 * Saves the level-crossing choice through the view model, true only for the yes button.
 * PrejezdyDisplayController's prejezdyChecked serves as the skip flag: while it is set, one event
 * is dropped and the flag is cleared.
 */
package app.devices

import android.widget.RadioGroup
import app.crossing.PrejezdyDisplayController
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class LevelCrossingRadioListener(val binder: PrejezdyDisplayController) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (binder.prejezdyChecked) {
            binder.prejezdyChecked = false
        } else {
            val flag = (checkedId == R.id.rb_display_prejezdy_yes)
            (binder.viewModel as SettingsFragmentViewModel).setLevelCrossings(flag)
        }
    }
}
