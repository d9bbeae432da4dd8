package app.search

import app.databinding.FragmentSearchBinding
import app.renveza.ui.TrainAdapter
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

/** Joins the found trains of the search to the list showing them. */
class ComponentHolder(
    val binding: FragmentSearchBinding,
    val adapter: TrainAdapter,
    val viewModel: SearchFragmentViewModel,
    val uiManager: SpoRecordManager
) {
    init {
        val owner = binding.searchFragment!!.viewLifecycleOwner
        viewModel.searchResults.trains.observe(owner) {
            adapter.trains = it ?: emptyList()
            adapter.notifyDataSetChanged()
        }
    }
}
