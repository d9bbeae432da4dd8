package app.actions

import androidx.lifecycle.lifecycleScope
import app.main.compose.LogoutCoroutine
import app.main.compose.restartApp
import cz.melterel.etd.main_compose.MainComposeActivity
import kotlinx.coroutines.launch
import mainactions.LogoutAction

/**
 * An activity's action, chosen by kind. 4: MainComposeActivity's logout: the stored token and
 * user are deleted and the app starts again at its launcher.
 */
class ActivityCallback(private val kind: Int, private val activity: MainComposeActivity) : LogoutAction {
    override fun logout() {
        when (kind) {
            4 -> activity.lifecycleScope.launch { restartApp({ LogoutCoroutine(activity).run() }, activity) }
        }
    }
}
