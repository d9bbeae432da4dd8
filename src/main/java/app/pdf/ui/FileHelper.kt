/*
 * Wraps the repositories of one Repositories object in suspend calls, so callers reach XML files,
 * SVG images, dictionaries and station ranges without holding the repositories. fileRepository and
 * fileDao are the same object as fileXmlSjrRepository, and some methods only forward to another
 * one (findXmlFile to getSavedFile, loadImages to getFiles).
 */
package app.pdf.ui

import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.database.tables.FileXmlDictionary
import cz.melterel.etd.xmlttp.model.Repositories

/**
 * Stored timetable files (XML with chunks, SVG images, XML dictionaries) and station ranges, all from
 * one Repositories.
 */
class FileHelper(repositories: Repositories) {
    val fileXmlSjrRepository = repositories.fileXmlRepository
    val fileRepository = fileXmlSjrRepository
    val fileDao = fileXmlSjrRepository
    val stationLongAlertRangeRepository = repositories.stationLongAlertRangeRepository
    private val stationLongRangeRepository = repositories.stationLongRangeRepository
    private val imagesRepository = repositories.imagesRepository
    private val xmlDictionaryRepository = repositories.xmlDictionaryRepository

    suspend fun getSavedFile(fileId: String) = fileXmlSjrRepository.getFileFromDatabaseWithChunks(fileId)

    suspend fun findXmlFile(filename: String) = getSavedFile(filename)

    /** The stored XML file of that name in version route, or null. */
    suspend fun getSavedFileForRoute(fileId: String, route: Long) = getSavedFile(fileId)?.takeIf { it.versionTime == route }

    suspend fun updateFile(fileXmlEntity: FileXMLEntity) = fileXmlUpdateContinuation(fileXmlEntity)

    suspend fun findExistingFile(fileName: String) = xmlDictionaryRepository.getFileFromDatabase(fileName)

    suspend fun getFiles() = imagesRepository.getAllFiles()

    suspend fun loadImages() = getFiles()

    /**
     * The overload is picked by argument type: SVG entities are saved through the images
     * repository, dictionaries through the dictionary repository.
     */
    suspend fun saveFileToDatabase(fileSvgEntity: FileSvgEntity) = imagesRepository.saveFileToDatabase(fileSvgEntity)

    suspend fun saveFileToDatabase(fileXmlDictionary: FileXmlDictionary) = xmlDictionaryRepository.saveFileToDatabase(fileXmlDictionary)

    suspend fun loadStationAlertRanges() = stationsFetchContinuation()

    /**
     * A null from the repository becomes an empty list, so callers need no null check.
     */
    suspend fun loadStationLongRanges() = stationLongRangeRepository.getAllStations() ?: emptyList()
}
