package locations

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [function] (kind 1, the only kind its callers use:
 * the observer adapter of a one-argument lambda, like app.callbacks.FunctionObserver).
 */
class LiveDataObserver(val kind: Int, val function: Function1<*, *>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as (Any?) -> Any?).invoke(value)
    }
}
