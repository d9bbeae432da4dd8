/*
 * Opens a time picker dialog when the disposable effect starts and hands the dialog to an
 * EffectDisposer, which is returned for the effect's disposal. A picked time goes through
 * TimeSetListener and a cancel goes through DialogCancelListener, and both set showDialog to
 * false.
 */
package app.devices2

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.functions.EffectDisposer
import pdf.error.DayMode

class TimePickerEffect(
    val context: Context,
    val clockMode: Boolean,
    val hour: Int,
    val minute: Int,
    val type: DayMode,
    val onTimeSelected: (Int, Int) -> Unit,
    val onError: () -> Unit,
    val showDialog: MutableState<Boolean>,
    val onDismiss: () -> Unit
) : Function1<DisposableEffectScope, EffectDisposer> {
    /**
     * Each run builds and shows a new dialog, starting from hour and minute in 24-hour view.
     */
    override fun invoke(scope: DisposableEffectScope): EffectDisposer {
        // 2 and 3 are the holo dark and holo light dialog themes.
        val dialog = TimePickerDialog(
            context,
            if (clockMode) 2 else 3,
            TimeSetListener(type, onTimeSelected, onError, showDialog),
            hour,
            minute,
            true
        )
        dialog.setOnCancelListener(DialogCancelListener(0, showDialog))
        dialog.show()
        return EffectDisposer(dialog, 1, onDismiss)
    }
}
