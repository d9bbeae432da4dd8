package app.logout

import androidx.compose.runtime.MutableState

/** Dismissing the logout dialog (kind 1): it closes and forgets a pending restart. */
class LogoutDismissAction(
    private val triggerLogout: MutableState<Boolean>,
    private val kind: Int,
    private val restartApp: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                triggerLogout.value = false
                restartApp.value = null
            }
        }
    }
}
