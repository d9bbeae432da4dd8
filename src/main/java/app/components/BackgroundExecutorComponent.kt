/*
 * Turns the executor that the component container registers under the Background qualifier into a
 * coroutine dispatcher, so coroutines can run on that same executor.
 */
package app.components

import com.google.firebase.annotations.concurrent.Background as BackgroundExecutorQualifier
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified as ComponentKey
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

object BackgroundExecutorComponent : ComponentFactory<Any> {
    override fun create(container: ComponentContainer): Any {
        val obj = container.get(ComponentKey(BackgroundExecutorQualifier::class.java, Executor::class.java))
        // The cast throws ClassCastException if the registered object is not an Executor, and the
        // dispatcher sends its work to this executor.
        return (obj as Executor).asCoroutineDispatcher()
    }
}
