/*
 * Adapts a one-argument function into a LiveData Observer and passes each change to that function.
 * Equality and hash follow the wrapped function, so two adapters around one function compare
 * equal.
 */
package app.callbacks

import androidx.lifecycle.Observer as W_2
import kotlin.jvm.internal.FunctionAdapter as g_2

class FunctionObserver(val function: Function1<Any?, *>) : W_2<Any?>, g_2 {
    override fun getFunctionDelegate(): Function1<Any?, *> {
        return function
    }

    override fun onChanged(obj: Any?) {
        function.invoke(obj)
    }

    override fun equals(other: Any?): Boolean {
        return (other is W_2<*>) && (other is g_2) && (function == (other as g_2).getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
