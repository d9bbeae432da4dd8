/*
 * Same steps as countdownCoroutine but on a ReverseCountdownState; with total 3, remaining
 * receives 3, 2, 1, 0, then 0 again.
 */
package app.pdf.ui

import kotlinx.coroutines.delay

internal suspend fun resetCountdownCoroutine(state: ReverseCountdownState) {
    val totalSeconds = state.total
    state.remaining.postValue(totalSeconds)
    repeat(totalSeconds) { index ->
        delay(1000L)
        state.remaining.postValue(state.total - index - 1)
    }
    state.running.postValue(false)
    state.remaining.postValue(0)
}
