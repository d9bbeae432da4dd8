/*
 * Room access to FileXMLEntity rows. Several rows may share a name, so counting returns how many
 * there are and getFile takes the one with the highest id. Flows re-emit the row list or the count
 * whenever the table changes.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cz.melterel.etd.model.database.tables.FileXMLEntity
import kotlinx.coroutines.flow.Flow
import unnamed.NameEnhancedPair

/**
 * Rows hold the file's metadata; the content itself is kept in file_chunks (FileChunkDao).
 */
@Dao
interface FileXMLDao {
    /**
     * Returns the rowid of the new row; REPLACE first deletes a row clashing on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFile(file: FileXMLEntity): Long

    @Update
    suspend fun updateFile(file: FileXMLEntity)

    @Query("DELETE FROM FileXMLEntity")
    suspend fun deleteAll()

    @Query("DELETE FROM FileXMLEntity WHERE id = :id")
    suspend fun deleteFileById(id: Long)

    /** The newest row with this name. */
    @Query("SELECT * FROM FileXMLEntity WHERE name = :name ORDER BY id DESC LIMIT 1")
    suspend fun getFile(name: String): FileXMLEntity?

    @Query("SELECT name FROM FileXMLEntity")
    suspend fun getAllNames(): List<String>?

    @Query("SELECT name, wasEnhanced FROM FileXMLEntity")
    suspend fun getNameWasEnhancedPairs(): List<NameEnhancedPair>

    /**
     * Counts all rows of the name, e.g. 2 after two inserts under it that did not clash on a key.
     */
    @Query("SELECT COUNT(*) FROM FileXMLEntity WHERE name = :name")
    suspend fun countByName(name: String): Int

    @Query("SELECT COUNT(*) FROM FileXMLEntity")
    fun getRecordCountFlow(): Flow<Int>

    @Query("SELECT * FROM FileXMLEntity")
    suspend fun getAll(): List<FileXMLEntity>?

    @Query("SELECT * FROM FileXMLEntity")
    fun getAllFlow(): Flow<List<FileXMLEntity>>
}
