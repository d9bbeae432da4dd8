/*
 * Records the arguments of either a confirmation dialog or a connection-info view and calls that
 * view again when invoked with a Composer. The two constructors are told apart by their parameter
 * lists and set variant to 1 or 0. Text arguments go into firstText and secondText, and the rest
 * go into three untyped slots that invoke casts back. Both branches pass on the stored flags with
 * bit 0 set via updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedometer.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.UiHelpers
import uihelpers.ConfirmationDialog

class DialogLambda : Function2<Composer?, Int, Unit> {
    // 0 re-invokes the confirmation dialog, anything else the connection info
    private val variant: Int
    private val firstText: String
    private val secondText: String
    private val firstValue: Any?
    private val secondValue: Any?
    private val thirdValue: Any?
    private val flags: Int

    /**
     * Variant 1: from and to become the two texts, and departure, arrival and paIdent fill the
     * slots as Strings that the else branch casts back.
     */
    constructor(
        flags: Int,
        from: String,
        to: String,
        departure: String,
        arrival: String,
        paIdent: String
    ) {
        variant = 1
        firstText = from
        secondText = to
        firstValue = departure
        secondValue = arrival
        thirdValue = paIdent
        this.flags = flags
    }

    constructor(
        onDismissRequest: () -> Unit,
        onConfirmation: () -> Unit,
        dialogTitle: String,
        dialogText: String,
        icon: ImageVector,
        flags: Int
    ) {
        variant = 0
        firstValue = onDismissRequest
        secondValue = onConfirmation
        firstText = dialogTitle
        secondText = dialogText
        thirdValue = icon
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        when (variant) {
            // The slots map back as dismiss callback, confirm callback and icon. A slot of the
            // wrong type fails the cast only at call time.
            0 -> ConfirmationDialog(firstValue as () -> Unit, secondValue as () -> Unit,
            firstText,
            secondText,
            thirdValue as ImageVector,
            composer,
                updateChangedFlags(0b1 or this.flags)
            )
            else -> UiHelpers.ConnectionInfo(firstText, secondText,
            firstValue as String,
            secondValue as String,
            thirdValue as String,
            composer,
                updateChangedFlags(0b1 or this.flags)
            )
        }
    }
}
