/*
 * Maps an integer kind, fixed at construction, to one of the host activity's view-model objects,
 * returned as Any so callers must cast it to the type their kind implies.
 */
package app.spo.ui

import androidx.fragment.app.Fragment

class FragmentViewModelOwnerLambda(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any {

    /**
     * Each kind calls requireActivity(); kinds 0, 1, 3 and 5 give creation extras, kind 4 the
     * factory, and kind 2, kinds 6–8 and any other value the ViewModelStore.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().defaultViewModelCreationExtras
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().viewModelStore
        3 -> fragment.requireActivity().defaultViewModelCreationExtras
        4 -> fragment.requireActivity().defaultViewModelProviderFactory
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().viewModelStore
        8 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().viewModelStore
    }
}
