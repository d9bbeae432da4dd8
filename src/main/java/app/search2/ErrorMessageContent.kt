@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import app.bluetooth.BluetoothUi

/** Restarts the error message content with its captured text and button callback. */
class ErrorMessageContent(
    val error: String,
    val title: String?,
    val onButtonClick: () -> Unit,
    val changedBits: Int,
    val defaultBits: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is set so that the restarted call is not skipped. defaultBits is passed
        // on unchanged.
        val updated = updateChangedFlags(changedBits or 1)
        BluetoothUi.errorMessage(error, title, onButtonClick, composer, updated, defaultBits)
    }
}

/** BluetoothUi.ErrorMessage for lowered callers: bit 2 of defaults leaves the button text at its default. */
fun BluetoothUi.Companion.errorMessage(error: String, buttonText: String?, onButtonClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
    composableLambdaInstance(-1330207154, true, @Composable {
        if (defaults and 2 != 0 || buttonText == null) ErrorMessage(error, onButtonClick = onButtonClick)
        else ErrorMessage(error, buttonText, onButtonClick)
    }).invoke(composer, changed)
}
