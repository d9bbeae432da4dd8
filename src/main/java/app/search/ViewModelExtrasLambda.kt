/*
 * Resolves the lazy owner on each call. For variant 0 it returns the owner's default
 * CreationExtras, or CreationExtras.Empty when the owner has no default factory. Any other variant
 * returns the owner's ViewModelStore.
 */
package app.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    val owner: Lazy<*>,
    val variant: Int,
) : Function0<Any?> {
    public override fun invoke(): Any? {
        val result: Any
        when (this.variant) {
            0 -> {
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                result = if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            else -> {
                result = (owner.value as ViewModelStoreOwner).viewModelStore
            }
        }
        return result
    }
}
