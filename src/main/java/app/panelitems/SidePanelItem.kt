package app.panelitems

import android.location.Location
import app.spo.model.SpoRecord
import com.google.android.gms.maps.model.LatLng
import stations.ActionCallbacks

/**
 * One row of the railway side panel: a station, a railway label, a level crossing, or a stretch of
 * track between them. Rows are linked to their neighbours once the list is built.
 */
abstract class SidePanelItem(
    val position: LatLng,
    val isSpeedMode: Boolean,
    /** Points of the line between the previous row and this one, nearest the previous row first. */
    val nearbyItems: List<Location>,
    val actionCallbacks: ActionCallbacks
) {
    var index: Int = 0
    var sortOrder: Int = 0
    /** SPO labels shown on the row. */
    var labels: List<String> = emptyList()
    /** Set on the rows around a selected station up to its border distance. */
    var isOnBoundary: Boolean = false

    private var previous: SidePanelItem? = null
    private var next: SidePanelItem? = null

    fun setPreviousItem(item: SidePanelItem?) {
        previous = item
    }

    fun setNextItem(item: SidePanelItem?) {
        next = item
    }

    fun previousItem(): SidePanelItem? = previous

    fun nextItem(): SidePanelItem? = next

    fun setBoundary(boundary: Boolean) {
        isOnBoundary = boundary
    }

    fun location(): Location {
        val location = Location("")
        location.latitude = position.latitude
        location.longitude = position.longitude
        return location
    }

    /** The timetable row this side-panel row was built from. */
    fun rowId(): Int = sortOrder

    open fun isSelectable(): Boolean = true

    /** The row's name as the panel shows it. */
    abstract fun label(): String

    /** The action bar title while this row is the first visible one. */
    open fun title(): String = label()

    /** The row's kilometre position, null where it has none. */
    open fun kmValue(): Double? = null

    open fun kmLabel(): String = ""

    /** The SPO labels shown in the row's info line. */
    val info: String
        get() = labels.joinToString(", ")

    open fun spoRecords(): List<SpoRecord>? = null

    /**
     * The distance from [from] to this row along the line: to the nearest of the row's line points,
     * then along the points to the row itself.
     */
    fun distanceByRail(from: Location): Float {
        val target = location()
        if (nearbyItems.isEmpty()) return from.distanceTo(target)
        val nearest = nearbyItems.indices.minBy { from.distanceTo(nearbyItems[it]) }
        var distance = from.distanceTo(nearbyItems[nearest])
        for (i in nearest until nearbyItems.size - 1) {
            distance += nearbyItems[i].distanceTo(nearbyItems[i + 1])
        }
        return distance + nearbyItems.last().distanceTo(target)
    }

    companion object {
        /** "12,345" or "12.345" as 12.345; null when the text is no number. */
        fun parseKm(text: String?): Double? = text?.replace(',', '.')?.trim()?.toDoubleOrNull()
    }
}
