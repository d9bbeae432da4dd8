/*
 * Posts state.total, then one smaller value each second down to 0, then sets running false and
 * posts 0 again.
 */
package app.pdf.ui

import kotlinx.coroutines.delay

internal suspend fun countdownCoroutine(state: CountdownState) {
    val totalSeconds = state.total
    state.remaining.postValue(totalSeconds)
    repeat(totalSeconds) { index ->
        delay(1000L)
        state.remaining.postValue(state.total - index - 1)
    }
    state.running.postValue(false)
    state.remaining.postValue(0)
}
