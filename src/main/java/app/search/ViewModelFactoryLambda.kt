/*
 * Runs one of four deferred actions chosen by variant, each casting first and second in its own
 * way. Variant 0 supplies a ViewModelProvider.Factory. Variants 1 and 3 and above pass second into
 * a call on first. Variant 2 makes an ordered series of calls on a state object.
 */
package app.search

import T.C_2
import T.G1_2
import T.z_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    val first: Any?,
    val variant: Int,
    val second: Any?,
) : Function0<Any?> {
    public override fun invoke(): Any? {
        when (this.variant) {
            0 -> {
                val value = (second as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                val factory: ViewModelProvider.Factory? = factoryOwner?.defaultViewModelProviderFactory
                // The lazily resolved owner's default factory comes first. An owner without one
                // falls back to the Fragment's default factory.
                if (factory != null) {
                    return factory
                }
                return (first as Fragment).defaultViewModelProviderFactory
            }
            1 -> {
                (first as androidx.lifecycle.y_2).b(second as androidx.lifecycle.H_2)
                return Unit
            }
            2 -> {
                val state = first as C_2
                val scope: z_2 = state.m
                val positions: G1_2 = state.d()
                val value = second
                val offset = positions.c(value)
                // A NaN offset skips the scope call and h(null). g(value) runs in both cases.
                if (!offset.isNaN()) {
                    scope.a(offset, 0.0f)
                    state.h(null)
                }
                state.g(value)
                return Unit
            }
            else -> {
                (first as m0.b_2).h0.invoke(second as m0.c_2)
                return Unit
            }
        }
    }
}
