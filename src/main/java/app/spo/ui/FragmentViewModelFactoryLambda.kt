/*
 * Maps an integer kind, fixed at construction, to one of the host activity's view-model objects,
 * returned as Any; unlike its sibling classes, no kind yields the fragment.
 */
package app.spo.ui

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryLambda(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any {

    /**
     * Every kind calls requireActivity(), so each one throws while the fragment is detached; kind
     * 4 gives the store, kinds 6 and 7 the creation extras, all others the factory.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().defaultViewModelProviderFactory
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().defaultViewModelCreationExtras
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
