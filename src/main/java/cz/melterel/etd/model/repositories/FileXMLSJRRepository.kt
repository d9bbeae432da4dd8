/*
 * A process-wide singleton from getInstance that writes each FileXMLEntity in two steps: the row
 * with file cleared, whose insert yields the id, then the content's chunk rows under that id.
 * Reads reverse the steps, joining the chunks in the order the DAO returns them. Most methods
 * switch to Dispatchers.IO; the two Flow getters return the DAO's flows directly.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.FileChunkDao
import cz.melterel.etd.model.database.daos.FileXMLDao
import cz.melterel.etd.model.database.tables.FileChunkEntity
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IFileXMLSJRRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/**
 * The XML content is kept out of the FileXMLEntity row: it is stored as UTF-8 bytes in file_chunks,
 * so no single row outgrows SQLite's cursor window. Rows from getAllFiles therefore carry no file;
 * getFileFromDatabaseWithChunks puts it back together. DAO calls run on Dispatchers.IO.
 */
class FileXMLSJRRepository private constructor(
    private val fileXMLDao: FileXMLDao,
    private val fileChunkDao: FileChunkDao
) : IFileXMLSJRRepository {

    private fun log(msg: String) {
        Logger.i("FileXMLRepo", msg)
    }

    override suspend fun saveFileToDatabaseWithChunks(fileXMLEntity: FileXMLEntity, wasEnhanced: Boolean) {
        withContext(Dispatchers.IO) {
            log("Saving file ${fileXMLEntity.name} to database ")
            fileXMLEntity.wasEnhanced = wasEnhanced
            val content = fileXMLEntity.file
            // Clearing file keeps the text out of the row; it is put back after the insert so the
            // caller's entity still holds its content.
            fileXMLEntity.file = null
            val id = fileXMLDao.insertFile(fileXMLEntity)
            // The caller's entity also gets the generated id.
            fileXMLEntity.id = id
            fileXMLEntity.file = content
            // Null content becomes an empty string, which yields no chunks, so a later read leaves
            // file null.
            saveChunks(id, content ?: "")
            log("File saved")
        }
    }

    override suspend fun getFileFromDatabaseWithChunks(fileName: String): FileXMLEntity? {
        return withContext(Dispatchers.IO) {
            log("Getting file $fileName  from database")
            val file = fileXMLDao.getFile(fileName) ?: return@withContext null
            // A row with a null id is returned as stored, without looking up chunks.
            val chunks = fileChunkDao.getChunks(file.id ?: return@withContext file)
            if (chunks.isNotEmpty()) {
                val bytes = ByteArrayOutputStream()
                chunks.forEach { bytes.write(it.chunkData) }
                // Joining all bytes before decoding keeps a UTF-8 character split across two
                // chunks intact.
                file.file = bytes.toString(Charsets.UTF_8.name())
            }
            log(" retrievieng: $file")
            file
        }
    }

    /**
     * Rewrites the chunks only when the entity carries its file, so updating a row read without
     * content keeps the stored content.
     */
    override suspend fun updateFileXml(fileXMLEntity: FileXMLEntity) {
        withContext(Dispatchers.IO) {
            log("Updating file ${fileXMLEntity.name} in database ")
            val content = fileXMLEntity.file
            // Same clear-and-restore as on insert, so the update also leaves the row's file null.
            fileXMLEntity.file = null
            fileXMLDao.updateFile(fileXMLEntity)
            fileXMLEntity.file = content
            val id = fileXMLEntity.id
            if (content != null && id != null) saveChunks(id, content)
        }
    }

    private suspend fun saveChunks(id: Long, content: String) {
        val bytes = content.toByteArray(Charsets.UTF_8)
        // Example: 614400 bytes give chunk starts 0, 262144 and 524288, and minOf cuts the last
        // chunk to 90112 bytes.
        val chunks = (bytes.indices step CHUNK_SIZE).map {
            FileChunkEntity(0, id, bytes.copyOfRange(it, minOf(it + CHUNK_SIZE, bytes.size)))
        }
        fileChunkDao.replaceChunks(id, chunks)
    }

    override suspend fun deleteAllFiles() {
        withContext(Dispatchers.IO) {
            log("Deleting all files   ")
            fileXMLDao.deleteAll()
        }
    }

    override suspend fun deleteFileById(id: Long) {
        withContext(Dispatchers.IO) {
            log("Deleting file $id")
            fileXMLDao.deleteFileById(id)
        }
    }

    override suspend fun getAllFiles(): List<FileXMLEntity>? {
        return withContext(Dispatchers.IO) {
            fileXMLDao.getAll().also { files -> log("-  ${files?.size} files recieved from database") }
        }
    }

    override suspend fun getAllFilesFlow() = fileXMLDao.getAllFlow()

    override suspend fun getAllFilesNames(): List<String>? {
        return withContext(Dispatchers.IO) {
            log("Getting all files names from database")
            fileXMLDao.getAllNames()
        }
    }

    override suspend fun getNameWasEnhancedPairs() = withContext(Dispatchers.IO) {
        fileXMLDao.getNameWasEnhancedPairs()
    }

    override fun getRecordCountFlow() = fileXMLDao.getRecordCountFlow()

    /**
     * Answers from a count, without loading the row.
     */
    override suspend fun isFileInDatabase(fileName: String): Boolean {
        return withContext(Dispatchers.IO) {
            fileXMLDao.countByName(fileName) > 0
        }
    }

    companion object {
        /** Bytes per chunk, well under the cursor window's 2 MB. */
        private const val CHUNK_SIZE = 256 * 1024

        @Volatile
        private var INSTANCE: FileXMLSJRRepository? = null

        fun getInstance(fileXMLDao: FileXMLDao, fileChunkDao: FileChunkDao): FileXMLSJRRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: FileXMLSJRRepository(fileXMLDao, fileChunkDao).also { INSTANCE = it }
            }
    }
}
