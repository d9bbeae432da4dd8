package app.spo.data

import cz.melterel.etd.xmlttp.model.ETDTimetable
import app.spo.model.FilterType
import app.spo.model.SpoRecord
import functions.TimetableParser

/**
 * Třída pro načtení kmenových evidencí podle vybraného filtru
 */
internal class LoadSpoRecords(
    private val holder: SpoDataContext,
    private val fileName: String,
    private val selectedFilter: FilterType,
    private val nowTime: Long
) {
    /**
     * Načtení kmenových evidencí z XML jízdního řádu.
     */
    suspend fun loadSpoRecords(): List<SpoRecord>? {
        // Načítání XML jízdního řádu z databáze
        val xmlTimetable: ETDTimetable = TimetableParser.parse(holder.fileXmlRepository.getFileFromDatabaseWithChunks(fileName)?.file.toString()) ?: return null
        // This overwrites the holder's records, even with null. A failed parse returns earlier and
        // leaves the previous records in place.
        holder.spoRecords = xmlTimetable.spoRecords

        // This yields null when the timetable has no SPO records.
        return holder.spoRecords?.getSPORecords(filterType = selectedFilter, now = nowTime, isSpoEnabled = holder.isSpoEnabled)
    }
}
