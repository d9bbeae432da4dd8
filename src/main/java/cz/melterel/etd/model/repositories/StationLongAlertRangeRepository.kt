/*
 * Read-only repository: its one method reads all long alert range stations.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.StationLongAlertRangeDao
import cz.melterel.etd.model.database.tables.StationLongAlertRangeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationLongAlertRangeRepository(private val dao: StationLongAlertRangeDao) {

    /**
     * Runs on Dispatchers.IO; the DAO's result, possibly null, passes through.
     */
    suspend fun getAllStations(): List<StationLongAlertRangeEntity>? = withContext(Dispatchers.IO) { dao.getAll() }
}
