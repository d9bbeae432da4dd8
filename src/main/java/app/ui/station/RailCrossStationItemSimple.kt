/*
 * Models a route-point row that may come without brake data. A null brake is replaced by a
 * ColumnBrake made of empty strings and a null, so PointStationItem and StationItemBase always
 * receive a non-null brake.
 */
package app.ui.station

import android.location.Location
import app.evmerio.widgets.HeaderDataTemp
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import stations.ActionCallbacks

/**
 * Timetable item for a plain route point (no images); without a brake column it shows none.
 */
class RailCrossStationItemSimple(
    index: Int,
    name: String,
    kmPosition: String,
    provider: HeaderDataTemp,
    speedometer: ReportTitle,
    isVisible: Boolean,
    qualifier: String,
    timeFormat: TimeFormat,
    distanceUnit: PositionInList,
    location: Location,
    count: Int,
    point: Point,
    trackName: String,
    brake: ColumnBrake?,
    actionCallbacks: ActionCallbacks
) : PointStationItem(index, name, kmPosition, provider, speedometer, isVisible, qualifier, timeFormat, distanceUnit, location, count, point, trackName, brake ?: ColumnBrake("", "", "", null, ""), actionCallbacks) {
    /**
     * Returns the name passed in, unchanged; getRailCrossName keeps the base's empty string.
     */
    override fun getDisplayName(): String = name
}
