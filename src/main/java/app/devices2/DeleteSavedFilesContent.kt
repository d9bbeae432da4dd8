/*
 * Re-invokes the settings screen composable with the view model, delete callback and flag words
 * captured when it first ran.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.devices2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.util.AppUtils
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

class DeleteSavedFilesContent(
    val viewModel: SettingsFragmentViewModel?,
    val onDeleteSavedFiles: () -> Unit,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the settings screen with the flags of its first call.
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored. The stored changed bits are passed with bit 0 set, and
        // defaults passes through unchanged.
        AppUtils.SettingsScreen(
            viewModel,
            onDeleteSavedFiles,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
