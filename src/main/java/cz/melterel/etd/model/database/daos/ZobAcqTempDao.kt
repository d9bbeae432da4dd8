/*
 * Keeps ZobAcqTempEntity rows keyed by zobId; upsert inserts or updates, and delete removes a
 * zobId's row, doing nothing when none exists.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import cz.melterel.etd.model.database.tables.ZobAcqTempEntity

@Dao
interface ZobAcqTempDao {
    @Query("SELECT * FROM ZobAcqTempEntity")
    suspend fun getAll(): List<ZobAcqTempEntity>

    @Upsert
    suspend fun upsert(entity: ZobAcqTempEntity)

    @Query("DELETE FROM ZobAcqTempEntity WHERE zobId = :zobId")
    suspend fun delete(zobId: Long)
}
