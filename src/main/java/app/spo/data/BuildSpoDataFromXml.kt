package app.spo.data

import android.location.Location
import android.util.Log
import cz.melterel.etd.xmlttp.model.ETDTimetable
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.gpsNotSet
import functions.TimetableParser

/**
 * Sestaví mapu poloh záznamů SPO z XML jízdního řádu.
 */
internal class BuildSpoDataFromXml(
    private val holder: SpoDataContext,
    private val fileName: String,
    private val map: MutableMap<String, List<Location>>,
    private val timestamp: Long
) {

    /**
     * Loads locations of SPO records from an XML timetable.
     */
    suspend fun  buildDataFromXml(): Map<String, List<Location>>? {
        // A null parse result is turned into a NullPointerException so it is logged as a parse
        // error. Any other exception also ends in null.
        return try {
            // Načítání XML jízdního řádu z databáze
            val xmlTimetable: ETDTimetable = TimetableParser.parse(holder.fileXmlRepository.getFileFromDatabaseWithChunks(fileName)?.file.toString()) ?: throw NullPointerException()

            val routes = xmlTimetable.route
            val trackSections =  routes?.trackSectionList

            // Only tracks whose trackType is "primary" contribute points. Null track or entry
            // lists count as empty.
            val allButStTracks = trackSections
                ?.flatMap { it.trackList ?: emptyList() }
                ?.filter { it.trackType == "primary" }

            val timetableEntries = allButStTracks?.flatMap { it.timetableEntry  ?: emptyList() }
            val points = timetableEntries?.mapNotNull { it.point }

            val routeBuilder = holder.routeBuilder
            points?.forEach { point ->
                if (point.isPointSPO) {
                    val recordsPoint = point.recordsPoint
                    val value = point.location
                    // Each record key of an SPO point maps to that point's single location, so
                    // later points overwrite earlier ones. Points without a location add nothing.
                    recordsPoint.forEach { key ->
                        if (value != null) map[key] = listOf(value)
                    }
                }
                // This runs for every point, not only SPO points.
                routeBuilder.processPoint(point, timestamp)
            }

            // Debug log all statuses
            Log.d("SPORouteBuilder", "SPO ROUTE =====================")
            routeBuilder.locationsByRecord.forEach { _, status -> routeBuilder.updateStatus(status) }
            Log.d("SPORouteBuilder", "=====================")

            // On duplicate keys, entries from map win because the right side of + overrides.
            routeBuilder.locationsByRecord.mapValues { it.value.toList() } +
                    map.mapValues { it.value.toList() }
        } catch (e: NullPointerException) {
            Log.e("SPODataBuilder", "buildDataFromXml parse error - ${e.message}")
            null
        }
        catch (e: Exception) {
            Log.e("SPODataBuilder", "buildDataFromXml error - ${e.message}")
            null
        }
    }
}

/** Records open at an SPO point that starts them (SPORecordStart) and close at the one that ends them (SPORecordEnd); every located point between extends the open ones. */
private fun SPORouteBuilder.processPoint(point: Point, timestamp: Long) =
    addPoint(point.spoList.flatMap { listOfNotNull(it.spoRecordStart, it.spoRecordEnd) }, point.location)

/** A point with SPO records: the timetable lists SPO records (SPOList elements) at it. */
private val Point.isPointSPO: Boolean get() = spoList.isNotEmpty()
/** The records that apply at this point alone (SPORecordPoint). */
private val Point.recordsPoint: List<String> get() = spoList.mapNotNull { it.spoRecordSingle }

/** The point's GPS position; null when either coordinate is missing. */
private val Point.location: Location?
    get() = if (gpsNotSet()) null else Location("xml").also { it.latitude = latitude!!; it.longitude = longitude!! }
