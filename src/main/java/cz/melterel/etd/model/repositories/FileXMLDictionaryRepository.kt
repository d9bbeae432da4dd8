/*
 * Wraps a DAO of stored XML dictionary files so that each lookup, listing, insert and delete runs
 * on the IO dispatcher and can be called from any coroutine. Each method switches context, calls
 * one DAO method and returns its result, except the existence check, which turns a number into a
 * Boolean. The class holds no state besides the DAO, so calls may come in any order.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.FileXMLDictionaryDao
import cz.melterel.etd.model.database.tables.FileXmlDictionary
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IFileXMLDictionaryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileXMLDictionaryRepository(private val dataSource: FileXMLDictionaryDao): IFileXMLDictionaryRepository {

    override suspend fun getFileFromDatabase(fileName: String): FileXmlDictionary? {
        return withContext(Dispatchers.IO) {
            log("Getting file $fileName  from database")
            val result=dataSource.getFile(fileName)
            log(" retrievieng: $result")
            result
        }
    }

    override suspend fun isFileInDatabase(fileName: String): Boolean {
        return  withContext(Dispatchers.IO) {
            // Any result of zero or more counts as present; only a negative value reports the file
            // as missing.
            val result=dataSource.isFileInDatabase(fileName)
            (result>=0)
        }
    }

    override suspend fun getAllFiles(): List<FileXmlDictionary>? {
        return withContext(Dispatchers.IO){
            log("Getting all file  ")
            val result =dataSource.getAll()
            // The safe call logs "null" instead of throwing when the DAO returns no list.
            log("-  ${result?.size} files recieved from database")
            result
        }
    }

    override suspend fun getAllFilesNames(): List<String>? {
        return withContext(Dispatchers.IO){
            log("Getting all files names from database")
            dataSource.getAllNames()
        }
    }

    override suspend fun deleteAllFiles() {
        return withContext(Dispatchers.IO) {
            log("Deleting all files   ")
            dataSource.deleteAll()
        }
    }

    override suspend fun saveFileToDatabase(fileXmlDictionary: FileXmlDictionary) {
        return withContext(Dispatchers.IO) {
            log("Saving file ${fileXmlDictionary.name} to database ")
            dataSource.insertFile(fileXmlDictionary)
            log("File saved")
        }
    }

    /**
     * All log lines share the "FileXMLRepo" tag.
     */
    private fun log(mess:String){
        Logger.i("FileXMLRepo",mess)
    }

}
