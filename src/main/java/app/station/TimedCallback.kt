package app.station

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Holds what ScrollLoop uses: the callback to tick and the pause between ticks.
 */
class TimedCallback(
    val callback: CompletionSource,
    val delayMillis: Long
) {
    val dispatcher : CoroutineDispatcher = Dispatchers.Main
    var job : Job? = null
}
