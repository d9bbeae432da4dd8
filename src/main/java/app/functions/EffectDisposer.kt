package app.functions

import android.app.Dialog
import androidx.compose.runtime.DisposableEffectResult

/**
 * What a DisposableEffect leaves behind (kind 1, the settings' time picker): when the effect leaves
 * the composition the dialog closes and onDismiss runs.
 */
class EffectDisposer(
    val dialog: Dialog,
    val kind: Int,
    val onDismiss: () -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        dialog.dismiss()
        onDismiss()
    }
}
