package app.ui.station

import android.location.Location
import app.evmerio.widgets.HeaderDataTemp
import cz.melterel.etd.xmlttp.model.row.ColumnBrake

/**
 * Base class containing common properties for station items
 */
abstract class StationItemBase(
    var index: Int,
    val kmPosition: String,
    val provider: HeaderDataTemp,
    val speedometer: SpeedometerChangeListener,
    val isVisible: Boolean,
    val timeFormat: TimeFormat,
    val distanceUnit: AppRepository,
    val location: Location,
    val items: ArrayList<Any?>,
    val count: Int,
    val brake: ColumnBrake,
    val speed: String,
    val qualifier: String,
    val actionCallbacks: ActionCallbacks
) {

    var sortOrder: Int = 0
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
    val emptyList: List<SystemDistanceRemainingInfo> = emptyList()
    /**
     * Only pendingItems gets its own list, while the two below share the emptyList instance until
     * they are reassigned.
     */
    var pendingItems: List<SystemDistanceRemainingInfo> = ArrayList()
    var alternateItems: List<SystemDistanceRemainingInfo> = emptyList
    var otherItems: List<SystemDistanceRemainingInfo> = emptyList

    abstract fun getDisplayName(): String
}
