package app.search

import android.view.View
import app.callbacks.SettingsFragment
import app.prefs.SettingsActionsHandler

/**
 * Kind 1: the settings screen's search card (SettingsFragment): its search query starts empty again.
 * Any other kind: the admin search tab's refresh button (app.search.ui.SearchFragment): the last search
 * runs again (MultiActionClickListener's admin branch).
 */
class SearchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> SettingsActionsHandler(2, (target as SettingsFragment).viewModel).invoke()
            else -> MultiActionClickListener(6, target).onClick(v)
        }
    }
}
