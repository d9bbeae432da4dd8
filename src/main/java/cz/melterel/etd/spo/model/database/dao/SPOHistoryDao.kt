package cz.melterel.etd.spo.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import cz.melterel.etd.spo.model.database.entity.SPOTrackEntity
import kotlinx.coroutines.flow.Flow

/**
 * History rows live in the SPOTrackEntity table (the database declares no history entity).
 */
@Dao
interface SPOHistoryDao {
    @Query("SELECT * FROM SPOTrackEntity ORDER BY timestamp DESC")
    fun getAll(): Flow<List<SPOTrackEntity>>

    @Insert
    suspend fun insertAll(items: List<SPOTrackEntity>)
}
