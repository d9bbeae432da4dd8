package app.components

import E5.BlockingExecutorQualifier
import F5.ComponentContainer
import F5.ComponentFactory
import F5.ComponentKey
import ib.ExecutorScheduler
import java.util.concurrent.Executor

object BlockingExecutorComponent : ComponentFactory {
    override fun create(container: ComponentContainer): Any {
        val obj = container.get(ComponentKey(BlockingExecutorQualifier::class.java, Executor::class.java))
        // The cast throws ClassCastException if the blocking binding is not an Executor.
        return ExecutorScheduler(obj as Executor)
    }
}
