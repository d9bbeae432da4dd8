package app.searchform

import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

/** The found trains' new search: kind 1 empties the form's train and HV numbers and starts a new search. */
class NewSearchCallback(
    val searchViewModel: SearchFragmentViewModel,
    val trainNumberState: MutableState<String>,
    val hvNumberState: MutableState<String>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        trainNumberState.value = ""
        hvNumberState.value = ""
        searchViewModel.newSearch()
    }
}
