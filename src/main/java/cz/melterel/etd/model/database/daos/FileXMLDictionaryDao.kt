/*
 * Room access to FileXmlDictionary rows found by name, where absence reads as null from getFile or
 * -1 from isFileInDatabase; writes replace a row clashing on a key.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.melterel.etd.model.database.tables.FileXmlDictionary

@Dao
interface FileXMLDictionaryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFile(file: FileXmlDictionary)

    /**
     * There is no ORDER BY, so with duplicate names SQLite chooses which row comes back.
     */
    @Query("SELECT * FROM FileXmlDictionary WHERE name = :name LIMIT 1")
    suspend fun getFile(name: String): FileXmlDictionary?

    /** The id of the file with this name, or -1. */
    @Query("SELECT IFNULL((SELECT id FROM FileXmlDictionary WHERE name = :name LIMIT 1), -1)")
    suspend fun isFileInDatabase(name: String): Int

    @Query("SELECT * FROM FileXmlDictionary")
    suspend fun getAll(): List<FileXmlDictionary>?

    @Query("SELECT name FROM FileXmlDictionary")
    suspend fun getAllNames(): List<String>?

    @Query("DELETE FROM FileXmlDictionary")
    suspend fun deleteAll()
}
