/*
 * Supplies the factory for the view-model lazy. It uses the resolved owner's default factory when
 * the owner provides one, and otherwise falls back to the fragment's own default factory.
 */
package app.callbacks

import androidx.fragment.app.Fragment as N_2
import androidx.lifecycle.ViewModelStoreOwner as F0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as r_2
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(private val fragment: N_2, private val viewModelLazy: Lazy<*>, private val switchId: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val factory = ((viewModelLazy.value as F0_2) as? r_2)?.defaultViewModelProviderFactory

        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
