/*
 * Loads a list of items from the network and combines it with locally stored favourites, exposing
 * the results as StateFlows. loadData moves _items through Loading, Success or Failure.
 * getAllItems and getFav each combine that state with the favourites flow, so a change to either
 * source re-marks the items. A 401 HTTP error also pushes true into the unauthorized event
 * channel. The remaining calls pass straight through to the database or remote repository.
 */
package cz.melterel.etd.spo.model

import android.util.Log
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import app.spo.model.SpoItem
import repository.SPORepository
import retrofit2.HttpException

class SPORepositoryImpl(
    val spoDatabase: SPODatabaseRepository,
    val spoNetworkRepository: SPORemoteRepository,
) : SPORepository {

    /**
     * Starts as Loading(false), so collectors see a not-loading state before loadData is first
     * called.
     */
    private val _items: MutableStateFlow<NetworkResult<List<SpoItem>>> = MutableStateFlow(
        NetworkResult.Loading(false),
    )
    val items: StateFlow<NetworkResult<List<SpoItem>>>
        get() = _items

    /**
     * With the default rendezvous capacity, trySend delivers only when a collector is already
     * waiting; otherwise the event is dropped.
     */
    private val _eventsUnauthorized = Channel<Boolean>()
    override val eventsUnauthorized: Flow<Boolean> = _eventsUnauthorized.receiveAsFlow()

    override val acqItems: Flow<List<SPOAcquaintedEntity>>
        get() = spoDatabase.getAcqItems()

    // Only the loaded items that are stored as favourites
    fun getFav(scope: CoroutineScope): StateFlow<List<SpoItem>> =
        items.combine(spoDatabase.favRepository.allFlow) { newItems, favItems ->
            Log.d("SPODatabaseRepository", "getAllItems called")

            // A set of favourite ids for fast lookups; for example, items with ids 1, 2 and 3 and
            // favourites {2} yield only item 2.
            val favIds = favItems.map { it.id }.toSet()

            if (newItems is NetworkResult.Success) {
                val updatedItems	= newItems.data
                    .map { spoItem -> spoItem.copy(isFav = favIds.contains(spoItem.id)) }
                    .filter { it.isFav }
                updatedItems
            } else {
                // Loading and Failure both become an empty list here; the flow is shared eagerly
                // in the given scope, starting from an empty list.
                emptyList()
            }
        }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    // All loaded items, each marked whether it is a favourite
    override fun getAllItems(scope: CoroutineScope) =
        items.combine(spoDatabase.favRepository.allFlow) { newItems, favItems ->
            Log.d("SPODatabaseRepository", "getAllItems called")

            // Items with ids 1, 2 and 3 and favourites {2} give all three items, with only item 2
            // marked isFav.
            val favIds = favItems.map { it.id }.toSet()

            if (newItems is NetworkResult.Success) {
                val updatedItems = newItems.data.map { spoItem ->
                    spoItem.copy(isFav = favIds.contains(spoItem.id))
                }
                NetworkResult.Success(updatedItems)
            } else {
                // Loading and Failure pass through unchanged, so collectors still see errors; the
                // flow is shared eagerly, starting from Loading(false).
                newItems
            }
        }.stateIn(scope, SharingStarted.Eagerly, NetworkResult.Loading(false))


    fun funHistoryItems(viewModelScope: CoroutineScope): StateFlow<List<SpoItem>> =
        spoDatabase.getHistoryItems(viewModelScope)

    fun favItems() = spoDatabase.getFavItems()

    fun sendUnauthorizedErrorEvent() {
        _eventsUnauthorized.trySend(true)
    }

    override suspend fun loadData() {
        logInfo("load spo items called")
        // Set before the request so that collectors of items and getAllItems can show progress
        // while it runs.
        _items.value = NetworkResult.Loading(isLoading = true)
        try {
            val response = getSPOTracklines()
            logInfo("spo items received: number of items: ${response.size}")
            _items.value = NetworkResult.Success(response)
        } catch (e: HttpException) {
            logInfo("HttpException ${e.message()}")
            // A 401 both emits the unauthorized event and sets a fixed user-facing message; any
            // other status uses the HTTP status message.
            when (e.code()) {
                401 -> {
                    sendUnauthorizedErrorEvent()
                    _items.value = NetworkResult.Failure("Neoprávněný přístup. Prosím přihlašte se znovu do aplikace.")
                }
                else -> {
                    _items.value = NetworkResult.Failure(e.message())
                }
            }
        } catch (e: Exception) {
            // Reached only for non-HTTP exceptions, because HttpException is caught first; a null
            // message becomes the text "null" through toString.
            logInfo("load spo items failed ")
            _items.value = NetworkResult.Failure(e.message.toString())
        }
    }

    fun logInfo(msg: String) {
        Logger.i("SPORepository", msg)
    }

    override suspend fun getSPOTracklines() = spoNetworkRepository.getSPOItems()

    override suspend fun getSpoPDF(pdfUrl: String) = spoNetworkRepository.getSpoPDF(pdfUrl)

    suspend fun getSpoXML(pdfUrl: String) = spoNetworkRepository.getSpoXML(pdfUrl)

    override suspend fun removeFromFav(item: SpoItem) {
        spoDatabase.removeFromFav(item)
    }

    override suspend fun saveToFav(items: List<SpoItem>) {
        spoDatabase.saveToFav(items)
    }

    override suspend fun saveToHistory(items: List<SpoItem>) {
        spoDatabase.saveToHistory(items)
    }
    override suspend fun deleteAcq() {
        spoDatabase.spoAcquaintedRepository.deleteAll()
    }


    suspend fun syncSPOAcq(quittanceItems: List<String>) {
        try {
            // Only entries flagged acquainted are stored; any failure is logged and swallowed,
            // leaving the stored records as they were.
            val items = spoNetworkRepository.getSPOToChecked(quittanceItems).items
            val acquaintedItems = items.filter { it.acquainted }.map { it.toEntity() }
            spoDatabase.spoAcquaintedRepository.insertAll(acquaintedItems)
        } catch (e: Exception) {
            Log.e("SPORepositoryImpl", "syncSPOAcq: ${e.message}")
        }
    }



}
