package app.callbacks

import android.widget.CompoundButton
import cz.melterel.etd.model.logger.Logger

/**
 * The three start-mode toggles ("1", "2", "3") store start_auto_mode 0, 1 or 2 when switched on;
 * SortLambda keeps exactly the stored one on.
 */
private fun startModeChanged(fragment: SettingsFragment, mode: Int, isChecked: Boolean) {
    if (!isChecked) return
    Logger.userInput("User chose start mode $mode")
    fragment.viewModel.setStartMode(mode)
}

class FirstToggleListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = startModeChanged(fragment, 0, isChecked)
}

class SecondToggleListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = startModeChanged(fragment, 1, isChecked)
}

class ThirdToggleListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = startModeChanged(fragment, 2, isChecked)
}

/** Observer of the view model's startAutoMode (kind 0): the toggle of the stored mode is on, the others off. */
class SortLambda(private val kind: Int, private val fragment: SettingsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val mode = value as Int? ?: return
        fragment.getBinding().settingsPanel.run {
            firstToggle.isChecked = mode == 0
            secondToggle.isChecked = mode == 1
            thirdToggle.isChecked = mode == 2
        }
    }
}
