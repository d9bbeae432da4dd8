package app.search

import android.view.View
import app.databinding.FragmentSearchBinding

/** The IS information card of the searched train: hidden until asked for, its close button hides it. */
class SectionActionLambda(
    val binding: FragmentSearchBinding.CardInfoBinding,
    val context: SearchFragment,
    val trainNumber: String
) {
    init {
        binding.root.visibility = View.GONE
    }
}
