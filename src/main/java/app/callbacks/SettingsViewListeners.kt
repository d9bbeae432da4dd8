package app.callbacks

import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import app.ui.station.VisualMode
import cz.melterel.etd.model.logger.Logger

/*
 * The settings screen's own listeners and observers (SettingsFragment builds each with itself),
 * where the names it calls stand for no class of another screen.
 */

/** The day/night card's theme button: the other mode is stored, and the host activity rebuilds itself in it. */
class ThemeButtonListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        Logger.userInput("User clicked on theme button")
        val theme = fragment.viewModel.themeSettings
        theme.setNight(!theme.isNight())
        fragment.settingsListener?.recreateWithNightMode()
    }
}

/** The settings panel's check box: the ETCS display (allow_etcs). */
class SettingsCheckListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.setEtcsDisplay(isChecked)
    }
}

/** The settings panel's second switch: the highlighted departure (settings_highlight). */
class SwitchCheckListener2(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.setHighlightDeparture(isChecked)
    }
}

/** The settings panel's spinner: the timetable's visual mode, item 0 = NORMAL, any other = PDF. */
class SpinnerItemListener(private val fragment: SettingsFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.viewModel.setVisualType(if (position == 0) VisualMode.NORMAL else VisualMode.PDF)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}

/**
 * Observers of the view model's switch states (kind as SettingsFragment passes it): the view shows
 * the stored value; a null value leaves it as it is.
 */
class SettingsStateObserver(private val kind: Int, private val fragment: SettingsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val checked = value as Boolean? ?: return
        val panel = fragment.getBinding().settingsPanel
        when (kind) {
            // displayHistory
            0 -> panel.displayHistorySwitch.isChecked = checked
            // allowEtcs
            1 -> panel.settingsCheck.isChecked = checked
            // mergeRow
            else -> panel.mergeRowSwitch.isChecked = checked
        }
    }
}
