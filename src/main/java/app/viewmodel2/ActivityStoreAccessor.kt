/*
 * Returns a ComponentActivity's ViewModel store, fully-drawn reporter, default factory or creation
 * extras on each invoke(), as the selector set at construction picks.
 */
package app.viewmodel2

import androidx.activity.ComponentActivity as ComponentActivityBase
import kotlin.jvm.internal.Lambda

class ActivityStoreAccessor<T>(
    @JvmField val activity: ComponentActivityBase,
    @JvmField val selector: Int,
) : Lambda<T>(0), Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (selector) {
        0 -> activity.viewModelStore
        1 -> activity.viewModelStore
        2 -> activity.viewModelStore
        // The activity's own reporter, built once by ComponentActivity.
        3 -> activity.fullyDrawnReporter
        4 -> activity.defaultViewModelProviderFactory
        else -> activity.defaultViewModelCreationExtras
    } as T
}
