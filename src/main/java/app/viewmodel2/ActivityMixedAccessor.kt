/*
 * Gives a no-argument function over a ComponentActivity that returns its ViewModel store, default
 * factory or creation extras, as chosen by the selector fixed at construction, read fresh on each
 * invoke().
 */
package app.viewmodel2

import androidx.activity.ComponentActivity as ComponentActivityBase
import kotlin.jvm.internal.Lambda

class ActivityMixedAccessor<T>(
    @JvmField val activity: ComponentActivityBase,
    @JvmField val selector: Int,
) : Lambda<T>(0), Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (selector) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.defaultViewModelProviderFactory
        5 -> activity.defaultViewModelCreationExtras
        6 -> activity.defaultViewModelCreationExtras
        7 -> activity.defaultViewModelProviderFactory
        8 -> activity.defaultViewModelCreationExtras
        else -> activity.viewModelStore
    } as T
}
