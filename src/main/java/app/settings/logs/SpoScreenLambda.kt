/*
 * A lowered three-argument lazy-list item body. invoke either skips the group or draws
 * LogoutSection, whose remembered flag decides whether a confirmation dialog shows over the logout
 * button.
 */
package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.search2.SwitchCallback
import app.transport.BackendRegistry
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import format.DateFormatter
import uihelpers.ConfirmationDialog

/**
 * An item of the settings list, chosen by kind. 0: the logout (format.DateFormatter.logoutButton, whose preview is
 * ActionItem); it asks first, and the confirmation (app.search2.SwitchCallback variant 1) puts the settings back to
 * their defaults and runs the callbacks' logout.
 */
class SpoScreenLambda(
    val viewModel: SettingsFragmentViewModel,
    val kind: Int,
    val callbacks: BackendRegistry
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // This is the usual Compose skip check: the masked bits equal 16 and the composer is
        // skipping, so the group is skipped rather than redrawn.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composableLambdaInstance(-2031484102, true, @Composable { LogoutSection() }).invoke(composer, 0)
        }
    }

    @Composable
    private fun LogoutSection() {
        // The flag survives recomposition, so the dialog stays up until it is dismissed or
        // confirmed. It starts again as false if the item leaves composition.
        val askLogout = remember { mutableStateOf(false) }
        DateFormatter.logoutButton({ askLogout.value = true }, currentComposer, 0)
        if (askLogout.value) {
            // Both dismiss and confirm clear the flag first, which closes the dialog. Only confirm
            // then runs SwitchCallback with variant 1.
            ConfirmationDialog(
                onDismissRequest = { askLogout.value = false },
                onConfirmation = { askLogout.value = false; SwitchCallback(viewModel, 1, callbacks).invoke() },
                dialogTitle = "Odhlášení",
                dialogText = "Opravdu se chcete odhlásit?",
                icon = Icons.AutoMirrored.Filled.Logout
            )
        }
    }
}
