package app.spo.data

import android.location.Location
import android.util.Log

/**
 * Builds, along the timetable's route, the locations each SPO record spans: a record opens at
 * the first SPO point naming it and closes at the next one, and every located point in between
 * belongs to it.
 */
class SPORouteBuilder {
    val locationsByRecord = LinkedHashMap<String, MutableList<Location>>()
    private val openRecords = LinkedHashSet<String>()

    /** Adds one route point: [recordIds] are the records whose start or end point it is. */
    fun addPoint(recordIds: Collection<String>, location: Location?) {
        val closing = recordIds.filter { it in openRecords }
        openRecords.addAll(recordIds)
        if (location != null) {
            openRecords.forEach { locationsByRecord.getOrPut(it) { mutableListOf() }.add(location) }
        }
        openRecords.removeAll(closing.toSet())
    }

    fun updateStatus(status: List<Location>) {
        Log.d("SPORouteBuilder", "points: ${status.size} " + status.joinToString { "${it.latitude},${it.longitude}" })
    }
}
