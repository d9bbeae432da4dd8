package app.callbacks

import androidx.lifecycle.W_2
import kotlin.jvm.internal.g_2

/**
 * Two wrappers are equal when they wrap equal functions, and hashCode follows the same function.
 */
class FunctionObserver(val function: Function1<Any?, *>) : W_2, g_2 {
    override fun a(): Function1<Any?, *> {
        return function
    }

    override fun b(obj: Any?) {
        function.invoke(obj)
    }

    override fun equals(other: Any?): Boolean {
        return (other is W_2) && (other is g_2) && (function == (other as g_2).a())
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
