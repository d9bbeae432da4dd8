/*
 * Room access to acquainted entries: observed as a Flow, replaced in bulk, or cleared whole.
 */
package cz.melterel.etd.spo.model.database.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SPOAcquaintedDao {
    @Query("SELECT * FROM SPOAcquaintedEntity")
    fun getAll(): Flow<List<SPOAcquaintedEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<SPOAcquaintedEntity>)

    /**
     * Empties the whole table. Call it before insertAll to swap in a new set.
     */
    @Query("DELETE FROM SPOAcquaintedEntity")
    suspend fun deleteAll()
}
