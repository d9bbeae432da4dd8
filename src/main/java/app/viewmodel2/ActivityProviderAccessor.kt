/*
 * Maps a selector fixed at construction to one of a ComponentActivity's ViewModel members, which
 * invoke() reads from the activity on every call.
 */
package app.viewmodel2

import androidx.activity.ComponentActivity as ComponentActivityBase
import kotlin.jvm.internal.Lambda

class ActivityProviderAccessor<T>(
    @JvmField val activity: ComponentActivityBase,
    @JvmField val selector: Int,
) : Lambda<T>(0), Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (selector) {
        0 -> activity.defaultViewModelCreationExtras
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelProviderFactory
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        5 -> activity.defaultViewModelProviderFactory
        6 -> activity.viewModelStore
        7 -> activity.defaultViewModelProviderFactory
        8 -> activity.defaultViewModelProviderFactory
        9 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
