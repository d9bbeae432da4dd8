/*
 * Read-only access: every StationLongAlertRangeEntity row, or an empty list when the table is
 * empty.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Query
import cz.melterel.etd.model.database.tables.StationLongAlertRangeEntity

@Dao
interface StationLongAlertRangeDao {
    @Query("SELECT * FROM StationLongAlertRangeEntity")
    suspend fun getAll(): List<StationLongAlertRangeEntity>
}
