package app.searcherror

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

/** The failed search's button ("Vyhledat jiný vlak"): kind 1 starts a new search, back to the search form. */
class RetryCallback(
    val searchViewModel: SearchFragmentViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        searchViewModel.newSearch()
    }
}
