/*
 * A Room DAO for stored companies: a name-ordered flow of all rows, a bulk delete and a bulk
 * insert.
 */
package app.gps2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CompanyDao {
    @Query("SELECT * FROM CompanyEntity ORDER BY name")
    fun getAllFlow(): Flow<List<CompanyEntity>>

    @Query("DELETE FROM CompanyEntity")
    suspend fun deleteAll()

    /**
     * An incoming row whose name already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(companies: List<CompanyEntity>)
}
