/*
 * Room queue of acquaintance records: stored, read back whole, then deleted.
 */
package cz.melterel.etd.spo.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import cz.melterel.etd.spo.model.database.entity.SPORecordEntity

/**
 * Acquaintance records not yet sent to the server.
 */
@Dao
interface SPORecordDao {
    @Insert
    suspend fun insertItems(items: List<SPORecordEntity>)

    @Query("SELECT * FROM SPORecordEntity")
    suspend fun getAllItems(): List<SPORecordEntity>

    /**
     * Rows are matched by primary key, so pass the entities as read back.
     */
    @Delete
    suspend fun deleteItems(items: List<SPORecordEntity>)
}
