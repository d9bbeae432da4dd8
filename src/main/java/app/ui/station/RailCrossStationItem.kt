/*
 * Timetable row for a rail crossing, built on PointStationItem: it passes most arguments up
 * unchanged and keeps the crossing's name, its image list, the highlight flag and an optional list
 * of SPO records itself.
 */
package app.ui.station

import android.location.Location
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import app.evmerio.widgets.HeaderDataTemp
import app.ui.station.PositionInList as AppRepository
import app.ui.station.ReportTitle as SpeedometerChangeListener
import app.ui.station.StationImage as SystemDistanceRemainingInfo
import stations.ActionCallbacks
import app.spo.model.SpoRecord

/**
 * Timetable item for a rail crossing
 */
class RailCrossStationItem(
    index: Int,
    name: String,
    kmPosition: String,
    qualifier: String,
    provider: HeaderDataTemp,
    speedometer: SpeedometerChangeListener,
    isVisible: Boolean,
    timeFormat: TimeFormat,
    distanceUnit: AppRepository,
    location: Location,
    count: Int,
    ttpImagesWithText: List<SystemDistanceRemainingInfo>,
    point: Point,
    speed: String,
    isHighlighted: Boolean,
    brake: ColumnBrake,
    actionCallbacks: ActionCallbacks,
    val itemList: ArrayList<SpoRecord>?
) : PointStationItem(index, name, kmPosition, provider, speedometer, isVisible, qualifier, timeFormat, distanceUnit, location, count, point, speed, brake, actionCallbacks) {

    @JvmField
    val railCrossName: String = point.railCross?.name ?: ""
    val ttpImages: List<SystemDistanceRemainingInfo> = ttpImagesWithText
    /**
     * Mutable copy of the constructor flag, so highlighting can change after construction; the
     * flag is not passed to the superclass.
     */
    var isHighlighted: Boolean = isHighlighted

    override fun getDisplayName(): String = name

    override fun getRailCrossName(): String = railCrossName
}
