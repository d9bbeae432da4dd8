package app.components

import E5.BackgroundExecutorQualifier
import F5.ComponentContainer
import F5.ComponentFactory
import F5.ComponentKey
import ib.ExecutorScheduler
import java.util.concurrent.Executor

object BackgroundExecutorComponent : ComponentFactory {
    override fun create(container: ComponentContainer): Any {
        val obj = container.get(ComponentKey(BackgroundExecutorQualifier::class.java, Executor::class.java))
        // The cast throws ClassCastException if the background binding is not an Executor.
        return ExecutorScheduler(obj as Executor)
    }
}
