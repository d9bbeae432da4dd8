/*
 * Contract for the SPO track data: a list of all items held as a StateFlow in the caller's scope,
 * one-shot suspending loads of track lines and PDFs, and writes for favourites, history and
 * acquaintance records.
 */
package repository

import app.spo.model.SpoItem
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.spo.model.SpoDTO
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The SPO track list: the server's items with the stored favourites, history and acquaintance.
 */
interface SPORepository {
    val eventsUnauthorized: Flow<Boolean>
    val acqItems: Flow<List<SPOAcquaintedEntity>>
    /**
     * Unlike the suspend members, this one takes the caller's CoroutineScope and returns a
     * StateFlow instead of a single result.
     */
    fun getAllItems(scope: CoroutineScope): StateFlow<NetworkResult<List<SpoItem>>>
    suspend fun loadData()
    suspend fun getSPOTracklines(): List<SpoItem>
    suspend fun getSpoPDF(pdfUrl: String): SpoDTO
    suspend fun removeFromFav(item: SpoItem)
    suspend fun saveToFav(items: List<SpoItem>)
    suspend fun saveToHistory(items: List<SpoItem>)
    suspend fun deleteAcq()
}
