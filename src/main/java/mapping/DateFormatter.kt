package mapping

import app.filedownload.Train2
import cz.melterel.etd.model.database.tables.FileXMLEntity

/** The stored timetables as trains, under the name the offline train list uses. */
object DateFormatter {
    /** The stored XML timetables as found trains. */
    @JvmStatic
    fun toTrains(files: List<FileXMLEntity>): List<Train2> = files.toXmlResultData()
}
