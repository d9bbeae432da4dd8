package jobs

import app.text.style.TaskExecutor
import kotlinx.coroutines.CoroutineScope

/** NorraVexViewModel's task: runs the adapter's send loop for as long as the view model lives. */
class Continuation(private val adapter: TaskExecutor, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.run()
    }
}
