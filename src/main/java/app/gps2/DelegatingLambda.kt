package app.gps2

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

/** The drawer's "clear the search" action: the search screen starts a new, empty search. */
class DelegatingLambda(private val searchViewModel: SearchFragmentViewModel) : () -> Unit {
    override fun invoke() {
        searchViewModel.newSearch()
    }
}
