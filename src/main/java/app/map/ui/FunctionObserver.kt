/*
 * Wraps a function as a LiveData observer whose equality and hash come from that function alone.
 */
package app.map.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every value to the wrapped function; equal to any observer wrapping the same function.
class FunctionObserver(val kind: Int, val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
        0 -> function.invoke(value)
        else -> function.invoke(value)
    }
    }

    override fun equals(other: Any?): Boolean {
        var result = false
        // Only an object that is both an Observer and a FunctionAdapter can match, and its
        // delegate must equal this function.
        if (other is Observer<*> && other is FunctionAdapter) {
            val delegate = other.getFunctionDelegate()
            result = function == delegate
        }
        return result
    }

    /**
     * Hashes the function alone, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return when (kind) {
        0 -> function.hashCode()
        else -> function.hashCode()
    }
    }

    override fun getFunctionDelegate(): Function<*> = function
}
