/*
 * Returns, on each invoke, one of the owner activity's ViewModel members chosen by kind. Kinds 0
 * to 2, 6 and any unlisted kind give the creation extras, kinds 3, 5, 7 and 8 give the default
 * factory, and kind 4 gives the ViewModelStore. Values are read when invoked, not captured at
 * construction.
 */
package app.ui2

import androidx.activity.ComponentActivity

class ComponentExtrasLambda(val owner: ComponentActivity, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                owner.defaultViewModelCreationExtras
            }
            1 -> {
                owner.defaultViewModelCreationExtras
            }
            2 -> {
                owner.defaultViewModelCreationExtras
            }
            3 -> {
                owner.defaultViewModelProviderFactory
            }
            4 -> {
                owner.viewModelStore
            }
            5 -> {
                owner.defaultViewModelProviderFactory
            }
            6 -> {
                owner.defaultViewModelCreationExtras
            }
            7 -> {
                owner.defaultViewModelProviderFactory
            }
            8 -> {
                owner.defaultViewModelProviderFactory
            }
            else -> {
                owner.defaultViewModelCreationExtras
            }
        }
    }
}
