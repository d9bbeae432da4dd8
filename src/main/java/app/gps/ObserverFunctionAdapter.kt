/*
 * Adapts a one-argument function into a LiveData Observer that forwards each value to it. Equality
 * and hash code both rest on the wrapped function, so two adapters around the same function
 * compare equal.
 */
package app.gps

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Both branches apply the same test, so `kind` has no effect on the result; any object
        // that is not an Observer and a FunctionAdapter is unequal.
        val isEqual = if (kind == 0) {
            if ((other is Observer<*>) && other is FunctionAdapter) {
                val delegate = other.getFunctionDelegate()
                function == delegate
            } else {
                false
            }
        } else {
            if ((other is Observer<*>) && other is FunctionAdapter) {
                val delegate = other.getFunctionDelegate()
                function == delegate
            } else {
                false
            }
        }
        return isEqual
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        // The hash code matches `equals`, since both depend only on the wrapped function.
        return function.hashCode()
    }

    /**
     * The function's return value is discarded.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
