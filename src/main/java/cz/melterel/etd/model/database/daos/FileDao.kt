/*
 * Room access to the files table: rows are written by key, found by name or id, and read whole, as
 * bare names, as FileEntityNoFile projections without the content column, or as Flows that re-emit
 * on each change to the table.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cz.melterel.etd.model.database.tables.FileEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FileDao {
    /**
     * REPLACE removes any row clashing on a key and inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFile(file: FileEntity)

    @Update
    suspend fun updateFile(file: FileEntity)

    @Query("DELETE FROM files")
    suspend fun deleteAll()

    @Query("DELETE FROM files WHERE id = :id")
    suspend fun deleteFileById(id: Int)

    /**
     * There is no ORDER BY, so with duplicate names SQLite picks the row; null when none matches.
     */
    @Query("SELECT * FROM files WHERE name = :name LIMIT 1")
    suspend fun getFile(name: String): FileEntity?

    @Query("SELECT name FROM files")
    suspend fun getAllNames(): List<String>?

    @Query("SELECT id, name, company, PAIdent, dateTime, pathToFileSystem FROM files")
    suspend fun getAllWithoutFile(): List<FileEntityNoFile>

    /** The id of the file with this name, or -1. */
    @Query("SELECT IFNULL((SELECT id FROM files WHERE name = :name LIMIT 1), -1)")
    suspend fun isFileInDatabase(name: String): Int

    @Query("SELECT COUNT(*) FROM files")
    fun getRecordCountFlow(): Flow<Int>

    @Query("SELECT * FROM files")
    suspend fun getAll(): List<FileEntity>?

    @Query("SELECT * FROM files")
    fun getAllFlow(): Flow<List<FileEntity>>
}
