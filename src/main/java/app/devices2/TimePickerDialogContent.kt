/*
 * Re-invokes the time picker dialog host with the context, day mode, selection flag, view model
 * and callbacks captured when it first ran.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.devices2

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.spo.pdf.ColorResolver
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import pdf.error.DayMode

class TimePickerDialogContent(
    val context: Context,
    val type: DayMode,
    val selected: Boolean,
    val viewModel: SettingsFragmentViewModel,
    val onTimeSelected: (Int, Int) -> Unit,
    val onError: () -> Unit,
    val onDismiss: () -> Unit,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the time picker with the flags of its first call.
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored. The stored changed bits are passed with bit 0 set, so
        // the captured arguments are reused unchanged.
        ColorResolver.TimePickerDialogHost(
            context,
            type,
            selected,
            viewModel,
            onTimeSelected,
            onError,
            onDismiss,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
