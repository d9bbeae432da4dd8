/*
 * Runs one of three jobs picked by kind, casting target and arg to the types that job expects, so
 * a mismatched pair throws ClassCastException.
 */
package app.tasks3

import androidx.appcompat.app.q_2
import androidx.lifecycle.m_2
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import java.util.concurrent.CountDownLatch

class DispatchRunnable(val target: Any, val kind: Int, val arg: Any) : Runnable {
    override fun run()
    {
        when (kind) {
            0 -> {
                val repository = target as AppRepository
                // Kind 0 forces a blocking send of the repository's transport at the highest
                // priority, then counts down the latch passed as arg.
                try {
                    ForcedSender.sendBlocking(repository.transport, Priority.HIGHEST)
                } catch (e: Exception) {
                    // Sending is best effort; the latch is released either way.
                }
                (arg as CountDownLatch).countDown()
            }
            1 -> {
                val task = arg as Runnable
                val executor = target as q_2
                // executor.a() runs in finally, even when the task throws, and that exception
                // still propagates.
                try {
                    task.run()
                } finally {
                    executor.a()
                }
            }
            else -> {
                val queue = target as m_2
                val runnable = arg as Runnable
                // A refused offer throws before queue.a() is reached.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
        }
    }
}
