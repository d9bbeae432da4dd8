/*
 * Supplies creation extras to the view-model lazy. It resolves the shared owner lazy and returns
 * that owner's default creation extras when it has a default factory, otherwise
 * CreationExtras.Empty.
 */
package app.callbacks

import androidx.lifecycle.ViewModelStoreOwner as F0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as r_2
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(private val viewModelLazy: Lazy<*>, private val switchId: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return ((viewModelLazy.value as F0_2) as? r_2)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
