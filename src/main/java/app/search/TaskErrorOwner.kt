package app.search

/**
 * WrappedRunnable's owner in its run-and-report kind (BoundRunnable hands it over as the task's
 * state): its error listener hears a task's exception before the task rethrows it.
 */
class TaskErrorOwner(val errorListener: TaskErrorListener)

fun interface TaskErrorListener {
    fun onError(t: Exception)
}
