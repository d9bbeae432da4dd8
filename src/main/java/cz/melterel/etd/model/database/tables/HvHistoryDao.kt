/*
 * HV search history in hv_history, streamed newest search first as a Flow that re-emits on
 * changes.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface HvHistoryDao {
    @Query("SELECT * FROM hv_history ORDER BY searchTime DESC")
    fun getAllHistory(): Flow<List<HvHistoryEntity>>

    /**
     * Null when the number is absent.
     */
    @Query("SELECT * FROM hv_history WHERE number = :number LIMIT 1")
    suspend fun getByNumber(number: String): HvHistoryEntity?

    @Insert
    suspend fun insert(entity: HvHistoryEntity)

    /**
     * Changes every row with this number and inserts nothing when none exists.
     */
    @Query("UPDATE hv_history SET searchTime = :searchTime WHERE number = :number")
    suspend fun updateSearchTime(number: String, searchTime: Long)

    @Query("DELETE FROM hv_history WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM hv_history")
    suspend fun deleteAll()
}
