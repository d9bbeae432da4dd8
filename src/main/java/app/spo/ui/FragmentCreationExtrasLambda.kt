/*
 * Hands out, by an integer kind fixed at construction, either the fragment itself or one of its
 * host activity's view-model objects, as a no-argument function returning Any that callers must
 * cast.
 */
package app.spo.ui

import androidx.fragment.app.Fragment

class FragmentCreationExtrasLambda(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any {

    /**
     * Kinds 6 and 7 give the ViewModelStore, kind 4 the fragment, and every other kind the
     * creation extras; kind 4 alone can run while the fragment is detached, since
     * requireActivity() throws IllegalStateException then.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().defaultViewModelCreationExtras
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().defaultViewModelCreationExtras
        4 -> fragment
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
