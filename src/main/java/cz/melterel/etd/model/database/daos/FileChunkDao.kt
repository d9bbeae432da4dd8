package cz.melterel.etd.model.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import cz.melterel.etd.model.database.tables.FileChunkEntity

@Dao
interface FileChunkDao {
    @Insert
    suspend fun insertChunks(chunks: List<FileChunkEntity>)

    /** The file's chunks in the order they were inserted. */
    @Query("SELECT * FROM file_chunks WHERE fileEntityId = :fileEntityId ORDER BY id")
    suspend fun getChunks(fileEntityId: Long): List<FileChunkEntity>

    @Query("DELETE FROM file_chunks WHERE fileEntityId = :fileEntityId")
    suspend fun deleteChunks(fileEntityId: Long)

    /** Swaps the file's chunks for the given ones in one transaction. */
    @Transaction
    suspend fun replaceChunks(fileEntityId: Long, chunks: List<FileChunkEntity>) {
        deleteChunks(fileEntityId)
        insertChunks(chunks)
    }
}
