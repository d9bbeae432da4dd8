package pdfview

import app.pdf.ui.ReverseCountdownState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The PDF screen's hide timer run (HideTimerRestarter, CallbackAdapter): starts the timer's
 * countdown again from its full length.
 */
class HideTimerTask(
    private val timer: ReverseCountdownState,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        timer.start()
    }
}
