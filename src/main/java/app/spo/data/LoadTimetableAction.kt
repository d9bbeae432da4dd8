/*
 * Reads the named timetable file from the database with its chunks and returns the parsed
 * timetable, or null when the parser produces none.
 */
package app.spo.data

import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.xmlttp.model.ETDTimetable
import functions.TimetableParser

internal class LoadTimetableAction(
    private val context: SpoDataContext,
    private val fileName: String
) {
    suspend fun run(): ETDTimetable? {
        val fileXMLEntity: FileXMLEntity? = context.fileXmlRepository.getFileFromDatabaseWithChunks(fileName)
        return TimetableParser.parse(fileXMLEntity?.file.toString())
    }
}
