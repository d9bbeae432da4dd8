/*
 * Reads ETCS records for a set of track names and saves batches, replacing rows whose key already
 * exists.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.melterel.etd.model.database.tables.ETCSDataEntity

@Dao
interface ETCSDataDao {
    /**
     * An empty list matches no row.
     */
    @Query("SELECT * FROM ETCSData WHERE etcsTrackName IN (:lineNames)")
    suspend fun getETCSDataByLineNames(lineNames: List<String>): List<ETCSDataEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveEtcsData(data: List<ETCSDataEntity>)
}
