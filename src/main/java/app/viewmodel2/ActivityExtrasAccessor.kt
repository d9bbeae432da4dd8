/*
 * Returns the creation extras, the ViewModel store or the provider factory of a ComponentActivity
 * on each invoke(), as the constructor's selector picks.
 */
package app.viewmodel2

import androidx.activity.ComponentActivity as ComponentActivityBase
import kotlin.jvm.internal.Lambda

class ActivityExtrasAccessor<T>(
    @JvmField val activity: ComponentActivityBase,
    @JvmField val selector: Int,
) : Lambda<T>(0), Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (selector) {
        0 -> activity.defaultViewModelCreationExtras
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.viewModelStore
        4 -> activity.defaultViewModelProviderFactory
        else -> activity.defaultViewModelProviderFactory
    } as T
}
