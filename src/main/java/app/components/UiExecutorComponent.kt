package app.components

import E5.UiExecutorQualifier
import F5.ComponentContainer
import F5.ComponentFactory
import F5.ComponentKey
import ib.ExecutorScheduler
import java.util.concurrent.Executor

object UiExecutorComponent : ComponentFactory {
    override fun create(container: ComponentContainer): Any {
        val obj = container.get(ComponentKey(UiExecutorQualifier::class.java, Executor::class.java))
        // The cast throws ClassCastException if the UI binding is not an Executor.
        return ExecutorScheduler(obj as Executor)
    }
}
