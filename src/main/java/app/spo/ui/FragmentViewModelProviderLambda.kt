/*
 * Maps an integer kind, fixed at construction, to the fragment or to the host activity's
 * view-model factory or creation extras, returned as Any.
 */
package app.spo.ui

import androidx.fragment.app.Fragment

class FragmentViewModelProviderLambda(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any {

    /**
     * Kind 4 returns the fragment and never touches the activity; kinds 0, 1, 3 and 5 give the
     * factory, while kind 2, kinds 6–8 and any unlisted value, negative ones included, give
     * creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().defaultViewModelProviderFactory
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().defaultViewModelCreationExtras
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        8 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
