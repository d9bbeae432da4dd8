/*
 * Fetches the view model's search results once and copies them into both the filtered and results
 * holders, each as its own list.
 */
package app.filedownload

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

suspend fun PublishSearchResults(viewModel: SearchFragmentViewModel) {
    val filtered = viewModel.getSearchResults()
    viewModel.resultsHolder.filtered.postValue(filtered.toList())
    viewModel.resultsHolder.results.value = filtered.toList()
}
