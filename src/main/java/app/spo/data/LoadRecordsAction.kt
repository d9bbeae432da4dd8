/*
 * Loads a stored timetable file by name with its chunks and parses it. It then converts the parsed
 * SPO records into SpoRecord objects stamped with the given timestamp.
 */
package app.spo.data

import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.spo.model.toSPORecord
import cz.melterel.etd.xmlttp.model.ETDTimetable
import functions.TimetableParser
import app.spo.model.SpoRecord

internal class LoadRecordsAction(
    private val context: SpoDataContext,
    private val fileName: String,
    private val timestamp: Long
) {
    suspend fun run(): ArrayList<SpoRecord>? {
        val fileXMLEntity: FileXMLEntity? = context.fileXmlRepository.getFileFromDatabaseWithChunks(fileName)
        // Returns null at once when parsing yields no timetable.
        val timetable: ETDTimetable = TimetableParser.parse(fileXMLEntity?.file.toString()) ?: return null

        // Returns null when the record section or its list is absent. Otherwise it returns an
        // ArrayList of mapped records, each using timestamp as its departure time.
        return timetable.spoRecords?.spoRecordList?.map { it.toSPORecord(departureTime = timestamp) }?.let { ArrayList(it) }
    }
}
