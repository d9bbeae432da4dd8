package app.station

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds what ScrollLoop uses: the callback to tick and the pause between ticks.
 */
class TimedCallback(
    val callback: CompletionSource,
    val delayMillis: Long
) {
    val dispatcher : CoroutineDispatcher = Dispatchers.Main
    var job : Job? = null

    /** Ticks the callback once per delayMillis until the calling coroutine is cancelled. */
    suspend fun runLoop() = coroutineScope { ScrollLoop(this@TimedCallback) }

    /** Cancels a running loop and starts a new one on dispatcher. */
    fun restart() {
        job?.cancel()
        job = CoroutineScope(dispatcher).launch { runLoop() }
    }

    fun doStart() = restart()

    fun doStop() {
        job?.cancel()
        job = null
    }
}
