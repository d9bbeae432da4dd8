/*
 * Wraps a FileDao so that coroutine callers can save, update, look up, count and delete stored
 * file records. Each suspend method moves its DAO call onto Dispatchers.IO and returns the DAO's
 * result unchanged, except isFileInDatabase, which turns a count into a Boolean. Most of them log
 * through Logger under one tag. The two flow methods return the DAO's flows directly. The DAO is
 * the only state held.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.FileDao
import cz.melterel.etd.model.database.daos.FileEntityNoFile
import cz.melterel.etd.model.database.tables.FileEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IFileSJRRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileSJRRepository (private val dataSource: FileDao) : IFileSJRRepository {

    private fun log (msg: String){
        Logger.i("FileRepo",msg)
    }

    override suspend fun saveFileToDatabase(fileEntity: FileEntity) {
        return withContext(Dispatchers.IO) {
            log("Saving file ${fileEntity.name} to database ")
            dataSource.insertFile(fileEntity)
            log("File saved")
        }
    }

    override suspend fun deleteAllFiles() {
        withContext(Dispatchers.IO) {
            log("Deleting all files   ")
            dataSource.deleteAll()
        }
    }

    override suspend fun getFileFromDatabase(fileName: String): FileEntity? {
        return withContext(Dispatchers.IO) {
            log("Getting file $fileName  from database")
            // The also block only logs, so the caller still gets the DAO's result, null included.
            dataSource.getFile(fileName).also { file -> log(" retrievieng: $file")}
        }
    }

    override suspend fun getAllFilesNames(): List<String>? {
        return withContext(Dispatchers.IO){
            log("Getting all files names from database")
            dataSource.getAllNames()
        }
    }

    /**
     * No override here, so this method can be reached only through the concrete class, not through
     * IFileSJRRepository.
     */
    suspend fun getAllWithoutFile(): List<FileEntityNoFile>? {
        return withContext(Dispatchers.IO){
            log("Getting all files names from database")
            dataSource.getAllWithoutFile()
        }
    }

    override suspend fun isFileInDatabase(fileName: String): Boolean {
        return withContext(Dispatchers.IO) {
            // A count of 0 gives false, and any positive count, such as 2 for a duplicated name,
            // gives true.
            dataSource.isFileInDatabase(fileName) > 0
        }
    }

    override fun getRecordCountFlow() = dataSource.getRecordCountFlow()

    /**
     * Logs the same messages as saveFileToDatabase, so the log does not tell an insert from an
     * update.
     */
    override suspend fun updateFile(fileEntity: FileEntity) {
        return withContext(Dispatchers.IO){
            log("Saving file ${fileEntity.name} to database ")
            dataSource.updateFile(fileEntity)
            log("File saved")
        }
    }

    override suspend fun getAllFiles(): List<FileEntity>? {
        return withContext(Dispatchers.IO){
            log("Getting all file  ")
            // The safe call logs "null" instead of throwing when the DAO returns no list.
            dataSource.getAll().also { files -> log("-  ${files?.size} files recieved from database") }
        }
    }

    override fun getAllFilesFlow() = dataSource.getAllFlow()

}
