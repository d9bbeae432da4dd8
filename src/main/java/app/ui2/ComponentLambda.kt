/*
 * Returns, on each invoke, one of the owner activity's ViewModel members chosen by kind. Kinds 0
 * to 2, 6 and any unlisted kind give the default factory, kinds 3, 5 and 7 give the
 * ViewModelStore, and kind 4 gives the creation extras. Reading the store throws
 * IllegalStateException if the activity is not yet attached to its Application.
 */
package app.ui2

import androidx.activity.ComponentActivity

class ComponentLambda(val owner: ComponentActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                owner.defaultViewModelProviderFactory
            }
            1 -> {
                owner.defaultViewModelProviderFactory
            }
            2 -> {
                owner.defaultViewModelProviderFactory
            }
            3 -> {
                owner.viewModelStore
            }
            4 -> {
                owner.defaultViewModelCreationExtras
            }
            5 -> {
                owner.viewModelStore
            }
            6 -> {
                owner.defaultViewModelProviderFactory
            }
            7 -> {
                owner.viewModelStore
            }
            else -> {
                owner.defaultViewModelProviderFactory
            }
        }
    }
}
