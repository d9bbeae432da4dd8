package files

import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.repositories.FileSVGRepository
import cz.melterel.etd.model.repositories.FileXMLSJRRepository

/**
 * Reads a stored timetable file and the stored SVG images its pictograms refer to.
 */
class FileLoader {
    /** The file and all stored images, or null when no file of that name is stored. */
    suspend fun load(
        fileRepo: FileXMLSJRRepository,
        imagesRepo: FileSVGRepository,
        fileName: String
    ): Pair<FileXMLEntity, ArrayList<FileSvgEntity>>? {
        val file = fileRepo.getFileFromDatabaseWithChunks(fileName) ?: return null
        val images = ArrayList(imagesRepo.getAllFiles().orEmpty())
        return Pair(file, images)
    }
}
