package backhandler

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * The back callback behind BluetoothUi.PredictiveBackHandler (activity-compose's): each back
 * gesture becomes a flow of progress events handed to the current onBack; the flow completes when
 * the gesture commits and is cancelled when the gesture is.
 */
class PredictiveBackCallback(
    enabled: Boolean,
    private val scope: CoroutineScope,
    private val currentOnBack: State<suspend (kotlinx.coroutines.flow.Flow<BackEventCompat>) -> Unit>,
) : OnBackPressedCallback(enabled) {
    private var events: Channel<BackEventCompat>? = null
    private var job: Job? = null

    fun setIsEnabled(enabled: Boolean) {
        // Turning the handler off mid-gesture ends that gesture as cancelled.
        if (!enabled) cancelGesture()
        isEnabled = enabled
    }

    private fun startGesture(): Channel<BackEventCompat> {
        cancelGesture()
        val channel = Channel<BackEventCompat>(Channel.BUFFERED, BufferOverflow.SUSPEND)
        events = channel
        job = scope.launch { currentOnBack.value(channel.consumeAsFlow()) }
        return channel
    }

    private fun cancelGesture() {
        events?.cancel()
        job?.cancel()
        events = null
        job = null
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        startGesture()
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        events?.trySend(backEvent)
    }

    override fun handleOnBackPressed() {
        // A plain back press with no gesture before it still reaches onBack, with an empty flow.
        val channel = events ?: startGesture()
        channel.close()
        events = null
    }

    override fun handleOnBackCancelled() {
        cancelGesture()
    }
}
