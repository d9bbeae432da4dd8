package app.bluetooth.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Korutina: zavolá onRetry, počká 5 s, nastaví text „Zkusit znovu“
 * a vypne showDialog.
 */
internal class RetryDelayCoroutine(
    val onRetry: () -> Unit,
    val errorText: MutableState<String?>,
    val showDialog: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // onRetry runs before the wait. If the coroutine is cancelled during the 5000 ms delay,
        // the text and dialog stay as they were.
        onRetry()
        delay(5000L)
        errorText.value = "Zkusit znovu"
        showDialog.value = false
    }
}
