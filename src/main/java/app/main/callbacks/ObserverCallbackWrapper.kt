package app.main.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an [Observer].
 *
 * Two wrappers are equal when they wrap equal functions; [hashCode] is the wrapped function's.
 */
class ObserverCallbackWrapper(val callback: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) = callback(value)

    override fun getFunctionDelegate() = callback

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, so a fresh
     * wrapper of the same function equals one already registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && callback == other.getFunctionDelegate()
    }

    /**
     * Consistent with equals, which compares only the wrapped function.
     */
    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
