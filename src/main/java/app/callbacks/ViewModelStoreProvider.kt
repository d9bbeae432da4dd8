/*
 * Returns a value from the shared owner lazy chosen by switchId. Branch 2 gives the owner's
 * default creation extras or CreationExtras.Empty, and every other branch gives the owner's
 * ViewModelStore. SettingsFragment passes 0, so it gets the store.
 */
package app.callbacks

import androidx.lifecycle.ViewModelStoreOwner as F0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as r_2
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val viewModelLazy: Lazy<*>, private val switchId: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> (viewModelLazy.value as F0_2).viewModelStore
            1 -> (viewModelLazy.value as F0_2).viewModelStore
            2 -> ((viewModelLazy.value as F0_2) as? r_2)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            else -> (viewModelLazy.value as F0_2).viewModelStore
        }
    }
}
