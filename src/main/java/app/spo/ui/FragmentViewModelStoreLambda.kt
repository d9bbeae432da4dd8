/*
 * Maps an integer kind, fixed at construction, to the fragment or to the host activity's
 * view-model store or factory, returned as Any.
 */
package app.spo.ui

import androidx.fragment.app.Fragment

class FragmentViewModelStoreLambda(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any {

    /**
     * Only kind 8 returns the fragment itself; kinds 2, 5 and 6 give the factory, and every other
     * value gives the ViewModelStore, which requires an attached fragment.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().defaultViewModelProviderFactory
        7 -> fragment.requireActivity().viewModelStore
        8 -> fragment
        else -> fragment.requireActivity().viewModelStore
    }
}
