/*
 * Adapts a one-argument function to a LiveData Observer and passes each changed value to that
 * function. Through FunctionAdapter it exposes the function. Equality and hash code depend on the
 * function alone, so two adapters around the same function count as one observer even when their
 * kind differs.
 */
package app.ui2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    val kind: Int,
    val function: Function1<Any?, Unit>
) :
    Observer<Any?>, FunctionAdapter {
    /**
     * The equals method of other adapters reads this value to compare the wrapped functions.
     */
    override fun getFunctionDelegate(): Function<*>
        = function

    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                function(value)
            }
            1 -> {
                function(value)
            }
            2 -> {
                function(value)
            }
            else -> {
                function(value)
            }
        }
    }

    /**
     * Equality requires other to be both an Observer and a FunctionAdapter, so a plain Observer
     * never equals this adapter.
     */
    override fun equals(other: Any?): Boolean {
        return when(kind) {
            0 -> {
                other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.functionDelegate
            }
            1 -> {
                other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.functionDelegate
            }
            2 -> {
                other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.functionDelegate
            }
            else -> {
                other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.functionDelegate
            }
        }
    }

    override fun hashCode(): Int {
        return when(kind) {
            0-> function.hashCode()
            1-> function.hashCode()
            2-> function.hashCode()
            else-> function.hashCode()
        }
    }
}
