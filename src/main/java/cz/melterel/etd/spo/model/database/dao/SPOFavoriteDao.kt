/*
 * Room access to the favourites table: observed as a list, added in bulk, removed by name.
 */
package cz.melterel.etd.spo.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.melterel.etd.spo.model.database.entity.SPOFavoriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SPOFavoriteDao {
    /**
     * Newest first by timestamp, and the Flow emits again on each table change.
     */
    @Query("SELECT * FROM SPOFavoriteEntity ORDER BY timestamp DESC")
    fun getAll(): Flow<List<SPOFavoriteEntity>>

    /**
     * A row whose key clashes is overwritten rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<SPOFavoriteEntity>)

    @Query("DELETE FROM SPOFavoriteEntity WHERE name = :name")
    suspend fun deleteByName(name: String)
}
