/*
 * Caches SVG images in files_svg by name; an absent name reads as null or a zero count, and writes
 * replace a row clashing on a key.
 */
package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.melterel.etd.model.database.tables.FileSvgEntity

@Dao
interface FileSVGDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFile(file: FileSvgEntity)

    @Query("SELECT * FROM files_svg WHERE name = :name LIMIT 1")
    suspend fun getFile(name: String): FileSvgEntity?

    @Query("SELECT COUNT(*) FROM files_svg WHERE name = :name")
    suspend fun countByName(name: String): Int

    /**
     * Reads every row with its content; an empty table gives an empty list.
     */
    @Query("SELECT * FROM files_svg")
    suspend fun getAll(): List<FileSvgEntity>?

    @Query("SELECT name FROM files_svg")
    suspend fun getAllNames(): List<String>?

    @Query("DELETE FROM files_svg")
    suspend fun deleteAll()
}
