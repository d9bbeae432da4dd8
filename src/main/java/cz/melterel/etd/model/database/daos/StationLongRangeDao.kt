/*
 * Read-only access to all StationLongRangeEntity rows; an empty table gives an empty list.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Query
import cz.melterel.etd.model.database.tables.StationLongRangeEntity

@Dao
interface StationLongRangeDao {
    @Query("SELECT * FROM StationLongRangeEntity")
    suspend fun getAll(): List<StationLongRangeEntity>
}
