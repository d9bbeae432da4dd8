package autosend

import acquisition.AcqSender
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the stored acquisitions through acqSender. Which records it sends is not known from its
 * callers, so it does nothing yet.
 */
class AutoSendJob(private val acqSender: AcqSender) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
