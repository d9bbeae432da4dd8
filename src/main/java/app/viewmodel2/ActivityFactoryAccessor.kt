/*
 * Wraps a ComponentActivity and a selector as a no-argument function that returns the activity's
 * provider factory, creation extras or ViewModel store on each call.
 */
package app.viewmodel2

import androidx.activity.ComponentActivity as ComponentActivityBase
import kotlin.jvm.internal.Lambda

class ActivityFactoryAccessor<T>(
    @JvmField val activity: ComponentActivityBase,
    @JvmField val selector: Int,
) : Lambda<T>(0), Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (selector) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.viewModelStore
        3 -> activity.defaultViewModelCreationExtras
        4 -> activity.viewModelStore
        5 -> activity.viewModelStore
        6 -> activity.viewModelStore
        else -> activity.defaultViewModelProviderFactory
    } as T
}
