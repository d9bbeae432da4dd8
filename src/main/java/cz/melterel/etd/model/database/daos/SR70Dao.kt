/*
 * Bulk reads, writes and clearing of sr70_tr rows mapped to SR70Entity.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SR70Dao {
    @Query("SELECT * FROM sr70_tr")
    suspend fun getAll(): List<SR70Entity>?

    @Query("DELETE FROM sr70_tr")
    suspend fun deleteAll()

    /**
     * REPLACE applies to each row in the list on its own.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(files: List<SR70Entity>)

    /**
     * Rows are matched by primary key.
     */
    @Update
    suspend fun updateFile(vararg files: SR70Entity)
}
