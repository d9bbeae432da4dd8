package app.search

import android.view.View
import app.callbacks.SettingsFragment
import app.prefs.SettingsActionsHandler
import app.renveza.ui.ActionButtonListener

/**
 * Kind 1: the settings panel's search-settings button (SettingsFragment): its search query starts empty
 * again. Any other kind: the admin search tab's action button (app.search.ui.SearchFragment): the end
 * date's picker (ActionButtonListener's date branch).
 */
class SearchButtonListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> SettingsActionsHandler(2, (target as SettingsFragment).viewModel).invoke()
            else -> ActionButtonListener(2, target).onClick(v)
        }
    }
}
