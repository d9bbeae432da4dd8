/*
 * Reads one ViewModel-related member of a ComponentActivity each time invoke() runs, picked by a
 * selector fixed at construction; nothing is cached.
 */
package app.viewmodel2

import androidx.activity.ComponentActivity as ComponentActivityBase
import kotlin.jvm.internal.Lambda

class ActivityDefaultsAccessor<T>(
    @JvmField val activity: ComponentActivityBase,
    @JvmField val selector: Int,
) : Lambda<T>(0), Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (selector) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        3 -> activity.viewModelStore
        4 -> activity.defaultViewModelCreationExtras
        5 -> activity.viewModelStore
        6 -> activity.defaultViewModelCreationExtras
        7 -> activity.defaultViewModelProviderFactory
        8 -> activity.viewModelStore
        9 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
