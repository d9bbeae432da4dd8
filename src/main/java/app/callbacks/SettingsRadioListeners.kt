package app.callbacks

import android.widget.RadioGroup
import app.ui.station.SortOrder
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger

/**
 * The list sort order (sort_type). The event of onCreateView's own check of the saved button is
 * dropped through sortOrderSet; later changes go to the view model.
 */
class RadioSortListener(private val kind: Int, private val fragment: SettingsFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (fragment.sortOrderSet) {
            fragment.sortOrderSet = false
            return
        }
        Logger.userInput("User changed sort order")
        fragment.viewModel.setSortOrder(if (checkedId == R.id.sort_asc_button) SortOrder.ASC else SortOrder.DSC)
    }
}

/** The side panel's sort order (sort_type_panel), with sortModeSet as RadioSortListener's flag. */
class RadioModeListener(private val kind: Int, private val fragment: SettingsFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (fragment.sortModeSet) {
            fragment.sortModeSet = false
            return
        }
        Logger.userInput("User changed panel sort order")
        fragment.viewModel.setSortPanelOrder(if (checkedId == R.id.panel_sort_asc_button) SortOrder.ASC else SortOrder.DSC)
    }
}
