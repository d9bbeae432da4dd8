/*
 * Bulk reads, writes and clearing of jd_tr rows mapped to HVResponseEntity.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HvDao {
    @Query("SELECT * FROM jd_tr")
    suspend fun getAll(): List<HVResponseEntity>?

    @Query("DELETE FROM jd_tr")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(files: List<HVResponseEntity>)

    /**
     * Rows are matched by primary key; one missing from the table is not inserted.
     */
    @Update
    suspend fun updateFile(vararg files: HVResponseEntity)
}
