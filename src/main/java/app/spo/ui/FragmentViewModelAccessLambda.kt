/*
 * Maps an integer kind, fixed at construction, to the fragment or to an activity-scoped view-model
 * store, factory or creation extras, returned as Any.
 */
package app.spo.ui

import androidx.fragment.app.Fragment

class FragmentViewModelAccessLambda(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any {

    /**
     * Kind 3 returns the fragment without calling requireActivity(); kind 4 gives creation extras,
     * kinds 0–2 and 5 the store, and kind 6 or any other value the factory.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().viewModelStore
        3 -> fragment
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().viewModelStore
        6 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
