package app.listeners

import android.widget.RadioGroup
import app.devices.JsonWriterAdapter
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

/**
 * Kind 1: the "hranice pro návrat" (return boundary) yes/no group. The event of the binder's own
 * initial check is dropped through skipNext; later changes go to the view model.
 */
class SettingsCheckedListener(private val kind: Int, private val adapter: JsonWriterAdapter) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (adapter.skipNext) {
            adapter.skipNext = false
        } else {
            (adapter.target as SettingsFragmentViewModel).setReturnBoundary(checkedId == R.id.rb_display_hranice_pro_navrat_yes)
        }
    }
}
