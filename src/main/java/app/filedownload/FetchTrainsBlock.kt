package app.filedownload

import cz.melterel.etd.common.Company
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The Compose search's fetch (SearchResultHandler kind 0): the trains of the number as the search view model finds
 * them (the stored files first, then the activation); a number found is saved under the chosen company.
 */
class FetchTrainsBlock(
    private val repository: SearchFragmentViewModel,
    private val number: Int,
    private val hvNumber: String,
    private val company: Company?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.searchByNumber(number)
}
