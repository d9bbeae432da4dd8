/*
 * Read-only repository: its one method reads all long range stations.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.StationLongRangeDao
import cz.melterel.etd.model.database.tables.StationLongRangeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationLongRangeRepository(private val dao: StationLongRangeDao) {

    /**
     * Runs on Dispatchers.IO; the DAO's result, possibly null, passes through.
     */
    suspend fun getAllStations(): List<StationLongRangeEntity>? = withContext(Dispatchers.IO) { dao.getAll() }
}
