package app.viewmodel2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to a function and compares equal by that function.
class FunctionObserver(
    private val kind: Int,
    private val function: (Any?) -> Any?,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function1<Any?, Any?>
        = function
    override fun onChanged(value: Any?) {
        function(value)
    }
    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function; hashCode
     * follows the same function.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    override fun hashCode(): Int = function.hashCode()
}
