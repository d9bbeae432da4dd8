/*
 * Stores DismissDialog's arguments so the call can be replayed later as a (Composer, Int)
 * function. It passes the stored flags, with the lowest bit set, through the runtime's internal
 * updateChangedFlags, which the suppressions make callable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DismissDialogLambda(
    val visible: Boolean,
    val onDismiss: () -> Unit,
    val onInvalidateToken: suspend () -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        DismissDialog(visible, onDismiss, onInvalidateToken, composer, updateChangedFlags(changedFlags or 1))
    }
}
