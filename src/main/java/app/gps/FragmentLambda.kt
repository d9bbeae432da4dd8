/*
 * A no-argument function object whose `kind` selects the work. Kind 0 returns a view-model
 * factory, and any other kind logs at verbose level, passes the owner's `q` and a new `r_2` built
 * from the owner and container to `f.d`, then returns Unit.
 */
package app.gps

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.N_2
import androidx.fragment.app.t_2
import androidx.lifecycle.F0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.jvm.internal.Lambda

class FragmentLambda(
    val owner: Any?,
    val kind: Int,
    val container: Any?,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        if (kind == 0) {
            val storeOwner = (container as Lazy<*>).value as F0_2?
            val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
            // The factory comes from the lazily resolved store owner when that owner supplies a
            // default factory; otherwise it falls back to the outer owner's factory.
            val factory: Any = factoryOwner?.defaultViewModelProviderFactory
                ?: (owner as N_2).getDefaultViewModelProviderFactory()
            return factory
        }

        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animating to start")
        }

        val fragmentStore = owner as t_2
        // `q!!` throws a NullPointerException if `q` is null when this runs.
        fragmentStore.f.d(
            fragmentStore.q!!,
            androidx.fragment.app.r_2(fragmentStore, 0, container as ViewGroup)
        )
        return Unit
    }
}
