/*
 * Stores one NotesToHideEntity per id; an insert replaces a row with the same key, and a read
 * gives null when absent.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotesToHideDao {
    @Query("SELECT * FROM notes_to_hide WHERE id = :id")
    suspend fun getNotes(id: Int): NotesToHideEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotes(entity: NotesToHideEntity)
}
