/*
 * Holds one timetable entry read from XML and turns the GPS strings in its entry header into an
 * Android Location.
 */
package cz.melterel.etd.xmlttp.model

import android.location.Location

import cz.melterel.etd.model.logger.Logger

class TimetableEntry {
    var pictIds: PictIds? = null

    var entryHeader: EntryHeader? = null

    var station: Station? = null

    var lineName: String = ""

    var trackId: Int = 0

    var isD3: Boolean = true

    var ttp: TTP? = null

    var point: Point? = null

    private val gpsLatitude: Double
        get() = try {
            entryHeader?.gpsLatitude?.toDouble() ?: 0.0
        } catch (e: Exception) {
            Logger.e("RowFactory", "Convertion latitude to double failed, replacing 0.0")
            0.0
        }

    private val gpsLongitude: Double
        get() = try {
            entryHeader?.gpsLongitude?.toDouble() ?: 0.0
        } catch (e: Exception) {
            Logger.e("RowFactory", "Convertion longitude to double failed, replacing 0.0")
            0.0
        }

    fun getLocation(): Location {
        // The provider name is empty, and only latitude and longitude are set.
        val location = Location("")
        location.latitude = gpsLatitude
        location.longitude = gpsLongitude
        return location
    }

    override fun toString(): String {
        // Only three of the eight properties are printed.
        return "TimetableEntry(pictIds=$pictIds, entryHeader=$entryHeader, station=$station)"
    }
}
