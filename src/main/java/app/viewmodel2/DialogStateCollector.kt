/*
 * Kind 0 turns a Boolean into showing or dismissing the log-earlier dialog on an XmlBaseActivity.
 * Kind 1 scrolls a fragment's track overlay to the current ride. Any other kind forwards strings
 * to the FlowCollector held as target.
 */
@file:Suppress("UNCHECKED_CAST")

package app.viewmodel2

import android.widget.Button
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.melterel.etd.evmerio.test.R
import app.search.ConfirmClickListener
import kotlinx.coroutines.flow.FlowCollector
import ride.RideData
import jalvotro.JalvoTroReverseFragment

// Collector shared by several flows; kind selects what is done with each value.
class DialogStateCollector(
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val show = value as Boolean
                val a = target as XmlBaseActivity
                if (show) {
                    val existingDialog = a.alertDialog
                    // A true that arrives while a dialog is showing does nothing, so dialogs never
                    // stack. A dialog that is kept but no longer showing gets replaced by a new
                    // one.
                    if (existingDialog == null || existingDialog.isShowing.not()) {
                        val dialogView = a.layoutInflater.inflate(R.layout.log_earlier_dialog, null)
                        val builder = MaterialAlertDialogBuilder(a)
                        builder.setView(dialogView)
                        // The dialog cannot be cancelled, so it closes only through its buttons or
                        // a later false value.
                        builder.setCancelable(false)
                        val dialog = builder.create()
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        dialogView.findViewById<Button>(R.id.button_continue).setOnClickListener(ConfirmClickListener(dialog, 1, a))
                        // The log-out listener dismisses the dialog and finishes the activity with
                        // a result.
                        dialogView.findViewById<Button>(R.id.button_logout).setOnClickListener(RepeatRegistrationLockClickListener(dialog, a))
                        dialog.show()
                        // The reference is stored so that a later true can see the showing dialog
                        // and a false can dismiss it.
                        a.alertDialog = dialog
                    }
                } else {
                    a.alertDialog?.dismiss()
                    // Clearing the reference lets the next true build a fresh dialog. A false with
                    // no dialog does nothing.
                    a.alertDialog = null
                }
            }
            1 -> {
                // A null ride ends this emission without scrolling.
                val currentRide = value as RideData? ?: return
                (target as JalvoTroReverseFragment).trackOverlay?.scrollToClosestItem(currentRide)
            }
            else -> {
                // Passes on only non-blank strings.
                if ((value as String).isBlank().not()) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }
}
