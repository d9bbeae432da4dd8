/*
 * A thin IFileSVGRepository: every method wraps one FileSVGDao call in withContext, so callers may
 * call it from the main thread, and some calls log through Logger under the FileSVGRepo tag.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.FileSVGDao
import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IFileSVGRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SVG images stored whole, one row per name; DAO calls run on Dispatchers.IO.
 */
class FileSVGRepository(private val dataSource: FileSVGDao) : IFileSVGRepository {

    private fun log(msg: String) {
        Logger.i("FileSVGRepo", msg)
    }

    /**
     * How insertFile handles a name that is already stored is decided by the DAO.
     */
    override suspend fun saveFileToDatabase(fileSvgEntity: FileSvgEntity) {
        withContext(Dispatchers.IO) {
            log("Saving file ${fileSvgEntity.name} to database ")
            dataSource.insertFile(fileSvgEntity)
        }
    }

    /**
     * Null when the DAO returns no entity for the name.
     */
    override suspend fun getFileFromDatabase(fileName: String): FileSvgEntity? {
        return withContext(Dispatchers.IO) {
            log("Getting file $fileName  from database")
            dataSource.getFile(fileName)
        }
    }

    /**
     * True when the DAO counts at least one row with this name; the count query loads no content.
     */
    override suspend fun isFileInDatabase(fileName: String): Boolean {
        return withContext(Dispatchers.IO) {
            dataSource.countByName(fileName) > 0
        }
    }

    override suspend fun getAllFiles(): List<FileSvgEntity>? {
        return withContext(Dispatchers.IO) {
            // The DAO's list passes through unchanged; if it is null, the log prints null as the
            // size.
            dataSource.getAll().also { files -> log("-  ${files?.size} files recieved from database") }
        }
    }

    override suspend fun getAllFilesNames(): List<String>? {
        return withContext(Dispatchers.IO) {
            dataSource.getAllNames()
        }
    }

    override suspend fun deleteAllFiles() {
        withContext(Dispatchers.IO) {
            log("Deleting all files   ")
            dataSource.deleteAll()
        }
    }
}
