package theme

import androidx.appcompat.app.AppCompatActivity
import nightmode.NightModeState

/**
 * The main screen's day/night mode, kept in shared_pref_2 through [NightModeState]; the menu item
 * daynight toggles it.
 */
class NightModeManager(private val activity: AppCompatActivity) {
    private val state = NightModeState(activity)

    /** With the auto mode on, the light sensor starts deciding the mode. */
    fun applySavedMode() = state.refresh()

    /** AppCompatDelegate's MODE_NIGHT_YES or MODE_NIGHT_NO. */
    fun getMode(): Int = state.currentMode

    fun isNightMode(): Boolean = state.isNight()

    /** Applies the stored mode to this activity's own delegate. */
    fun applyTheme() {
        activity.delegate.localNightMode = getMode()
    }

    /** Stores the other mode, applies it and rebuilds the activity in it. */
    fun toggle() = state.setNight(!state.isNight())
}
