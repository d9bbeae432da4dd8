package app.pdf.ui

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/**
 * A countdown of [total] seconds run in [scope]: [remaining] goes from total to 0, one step a
 * second, while [running] is true. [job] is the running countdown, to be cancelled.
 */
class ReverseCountdownState(val scope: CoroutineScope, var total: Int = 60) {
    val remaining = MutableLiveData(0)
    val counter: MutableLiveData<Int> get() = remaining
    val running = MutableLiveData(false)
    var job: Job? = null

    suspend fun start() {
        job = currentCoroutineContext()[Job]
        running.postValue(true)
        resetCountdownCoroutine(this)
    }
}

/** The countdown under the name countdownCoroutine uses. */
typealias CountdownState = ReverseCountdownState

/** The PDF screen's auto-scroll timer: the same countdown. */
typealias PdfUiHelper = ReverseCountdownState
