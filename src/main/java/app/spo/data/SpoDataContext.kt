package app.spo.data

import android.content.Context
import cz.melterel.etd.model.repositories.FileXMLSJRRepository
import cz.melterel.etd.xmlttp.model.SpoRecords
import app.spo.data.SPORouteBuilder as SpoRecordManager

/**
 * Context pro kmenové záznamy
 */
class SpoDataContext(
    val context: Context,
    val fileXmlRepository: FileXMLSJRRepository
) {
    /**
     * There is one instance per context, so every build that uses this holder feeds the same
     * builder.
     */
    val routeBuilder = SpoRecordManager()
    var lastLoadTime: Long? = 0L
    var isSpoEnabled = false
    var spoRecords: SpoRecords? = null
    // SpoFilterChangeAction's names: the time the records were loaded for (0 = now) and whether SPO is on.
    val selectedTime: Long? get() = lastLoadTime
    val criteria: Boolean get() = isSpoEnabled
    /** The open train's departure (ms) and whether its run crosses midnight, for the records' days. */
    var departureTime: Long = 0L
    var midnight = false

    /** The timetable XML file stored under this name, read; null when it can't be read. */
    suspend fun getTimetable(fileName: String) = LoadTimetableAction(this, fileName).run()
}
