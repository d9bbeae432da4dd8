/*
 * Resets dialog-related state when a dialog is cancelled, choosing the target by kind.
 */
package app.devices2

import android.content.DialogInterface
import androidx.compose.runtime.MutableState
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel

class DialogCancelListener(
    val kind: Int,
    val target: Any
) : DialogInterface.OnCancelListener {
    // 0 hides the time picker; otherwise the view model's value is cleared.
    override fun onCancel(di: DialogInterface?) {
        // The target must match the kind: a MutableState<Boolean> for 0 and an
        // XmlFragmentViewModel for any other value, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = false
            }
            else -> (target as XmlFragmentViewModel).moveLiveData.setValue(null)
        }
    }
}
