/*
 * Adapts a one-argument function into a LiveData Observer, and onChanged hands each new value
 * straight to that function. Every variant branch makes the same call. Identity comes from the
 * wrapped function through FunctionAdapter, so equals and hashCode depend only on that function. A
 * new wrapper around the same function can therefore match one that is already registered.
 */
package app.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val variant: Int,
    val function: Function1<Any?, Unit>,
) : Observer<Any?>,
    FunctionAdapter {
    final override fun onChanged(value: Any?) {
        when (variant) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter and whose
     * functionDelegate equals this function. The variant is never compared.
     */
    final override fun equals(other: Any?): Boolean {
        return when (variant) {
            0 -> {
                var result = false
                if (other is Observer<*> && other is FunctionAdapter) {
                    result = function == other.functionDelegate
                }
                result
            }
            1 -> {
                var result = false
                if (other is Observer<*> && other is FunctionAdapter) {
                    result = function == other.functionDelegate
                }
                result
            }
            else -> {
                var result = false
                if (other is Observer<*> && other is FunctionAdapter) {
                    result = function == other.functionDelegate
                }
                result
            }
        }
    }

    final override fun getFunctionDelegate(): Function<*>
        {
            val delegate = when (this.variant) {
                0 -> function
                1 -> function
                else -> function
            }
            return delegate
        }

    final override fun hashCode(): Int {
        return when (this.variant) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
