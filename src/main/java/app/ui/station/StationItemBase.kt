package app.ui.station

import android.location.Location
import app.evmerio.widgets.HeaderDataTemp
import app.timetable.TimetableParser
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import stations.ActionCallbacks

/**
 * Base class containing common properties for station items
 */
abstract class StationItemBase(
    var index: Int,
    val kmPosition: String,
    val provider: HeaderDataTemp,
    val speedometer: ReportTitle,
    val isVisible: Boolean,
    val timeFormat: TimeFormat,
    val distanceUnit: PositionInList,
    val location: Location,
    val items: ArrayList<Any?>,
    val count: Int,
    val brake: ColumnBrake,
    val speed: String,
    val qualifier: String,
    val actionCallbacks: ActionCallbacks
) {

    var sortOrder: Int = 0

    /** Points of the line between the previous row and this one, nearest the previous row first. */
    val nearbyItems: ArrayList<Location> = ArrayList()
    /**
     * Formatted once at construction, which is sound because kmPosition is a val.
     */
    val kmPositionFormatted: String = TimetableParser.formatKmPosition(kmPosition)
    /**
     * Starts as PDF and large text with an UNSPECIFIED activity type until it is reassigned.
     */
    var displaySettings: DisplaySettings = DisplaySettings(true, true)
    var isSpeedMode: Boolean = false

    var currentItem: StationItem? = null
    var isSelected = false
    val emptyList: List<StationImage> = emptyList()
    /**
     * Only pendingItems gets its own list, while the two below share the emptyList instance until
     * they are reassigned.
     */
    var pendingItems: List<StationImage> = ArrayList()
    var alternateItems: List<StationImage> = emptyList
    var otherItems: List<StationImage> = emptyList

    val rowEvents = RowEvents()

    /** The route locations between the previous row and this one (the nearby items). */
    val locations: ArrayList<Location>
        get() = nearbyItems
    @Suppress("UNCHECKED_CAST")
    val points: ArrayList<Any>
        get() = nearbyItems as ArrayList<Any>

    /** The row's place in the list (index from the start, rows remaining after it). */
    val position: PositionInList
        get() = distanceUnit

    /** Name of the track (line) the row lies on. */
    val trackName: String
        get() = speed
    /** The row's km position, by which a new row list finds the row that was current. */
    val label: String
        get() = kmPosition
    /** The row's id (its index) as the dialogs pass it. */
    val id: Int
        get() = index

    /** Whether the row belongs to the D3 part of the timetable. */
    var isD3 = false

    abstract fun getDisplayName(): String

    companion object {
        /** A speed or distance as a whole number (0 when it is not one, e.g. empty). */
        @JvmStatic
        fun parseStationDistance(value: String): Int = value.trim().toIntOrNull() ?: 0
    }

    /** Short id of the row for the log: index and km. */
    fun rowSimId(): String = "$index:$kmPosition"
}
