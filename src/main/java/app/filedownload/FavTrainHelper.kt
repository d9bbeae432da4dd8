/*
 * Loads, clears and saves favourite trains through the repository and hands results to the search
 * holder. Load and clear launch on the main dispatcher and return at once, before their work runs.
 */
package app.filedownload

import cz.melterel.etd.model.repositories.FavoriteTrainsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.SearchResultsHolder

/** The favourite (recently searched) trains: kept in Room and shown through resultsHolder. */
class FavTrainHelper(searchResults: SearchResultsHolder, favoriteTrainsRepository: FavoriteTrainsRepository) {
    val resultsHolder = searchResults
    val repository = favoriteTrainsRepository
    val context = CoroutineScope(Dispatchers.Main)

    fun loadFavouriteTrains() {
        context.launch { LoadFavouriteTrains(this@FavTrainHelper) }
    }

    fun clearFavouriteTrains() {
        context.launch { ClearFavouriteTrains(this@FavTrainHelper) }
    }

    /**
     * Unlike load and clear, saving suspends in the caller's coroutine instead of launching on
     * context.
     */
    suspend fun saveSearchedTrain(trainNumber: Int, companyCode: String) = SaveSearchedTrain(this, trainNumber, companyCode)
}
