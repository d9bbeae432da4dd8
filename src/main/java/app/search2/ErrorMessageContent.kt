package app.search2

import androidx.compose.runtime.Composer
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
