package app.ui.station

import android.location.Location
import app.evmerio.widgets.HeaderDataTemp
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import stations.ActionCallbacks

/**
 * Timetable item made from a route point (level crossing, signal, km point): the point itself and
 * the route locations leading to it.
 */
abstract class PointStationItem(
    index: Int,
    val name: String,
    kmPosition: String,
    provider: HeaderDataTemp,
    speedometer: ReportTitle,
    isVisible: Boolean,
    qualifier: String,
    timeFormat: TimeFormat,
    distanceUnit: PositionInList,
    location: Location,
    count: Int,
    val point: Point,
    speed: String,
    brake: ColumnBrake,
    actionCallbacks: ActionCallbacks
) : StationItemBase(index, kmPosition, provider, speedometer, isVisible, timeFormat, distanceUnit, location, ArrayList(), count, brake, speed, qualifier, actionCallbacks) {

    /** The level crossing's name, empty for other points. */
    open fun getRailCrossName(): String = ""
}
