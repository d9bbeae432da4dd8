package admin

import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchInput
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchResult
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

/**
 * One admin search of ZOB acquaintances (by user or by train): its input, loading flag and
 * result. AdminViewModel keeps one for each search tab.
 */
open class DataSource(private val scope: CoroutineScope, private val etdRepository: IETDRepository) {
    val results = MutableLiveData<SearchResult>(SearchResult.Empty)
    val loading = MutableLiveData(false)
    val lastInput = MutableLiveData<SearchInput?>()
    var searchName: String = ""
    private var searchJob: Job? = null

    /** The results and the last input under the names the admin tabs' listeners use. */
    val result get() = results
    val searchInput get() = lastInput

    fun setSearchFilter(filter: String) {
        searchName = filter
    }

    fun clearQuery() {
        searchName = ""
        lastInput.value = null
    }

    fun reset() = clearQuery()

    fun clearResults() {
        results.value = SearchResult.Empty
    }

    fun clear() {
        clearQuery()
        clearResults()
    }

    /** Acquaintances of the user given by name, login or SAP ID within the days dateStart..dateEnd. */
    fun search(name: String, logServerID: String, sapID: String, dateStart: Date, dateEnd: Date = dateStart) {
        lastInput.value = SearchInput(name, logServerID, sapID, dateStart, dateEnd)
        load { etdRepository.getAcquaintanceByUser(name, logServerID, sapID, dateStart.time, dateEnd.time) }
    }

    /** Acquaintances recorded on the train on the day of date. */
    fun search(trainNumber: Int, date: Date) {
        lastInput.value = SearchInput("", trainNumber.toString(), "", date, null)
        load { etdRepository.getAcquaintanceByTrain(trainNumber, date.time) }
    }

    private fun load(request: suspend () -> Any) {
        loading.value = true
        results.value = SearchResult.Loading
        searchJob?.cancel()
        searchJob = scope.launch {
            results.value = try {
                SearchResult.Success(request())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e("AdminSearch", "search failed: ${e.message}")
                SearchResult.Error(e.message ?: "Chyba připojení")
            }
            loading.value = false
        }
    }
}
