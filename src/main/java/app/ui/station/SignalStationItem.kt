/*
 * Keeps a route-point row together with its electric-rail signal images. All other arguments go
 * straight to PointStationItem. The bitmap list is held by reference as the caller's ArrayList, so
 * later changes to that list show here.
 */
package app.ui.station

import android.graphics.Bitmap
import android.location.Location
import app.evmerio.widgets.HeaderDataTemp
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import stations.ActionCallbacks

/**
 * Timetable item for a point with electric-rail signals: the signals drawn as bitmaps.
 */
class SignalStationItem(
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
    val signalBitmaps: ArrayList<Bitmap>,
    brake: ColumnBrake,
    actionCallbacks: ActionCallbacks
) : PointStationItem(index, name, kmPosition, provider, speedometer, isVisible, qualifier, timeFormat, distanceUnit, location, count, point, trackName, brake, actionCallbacks) {
    /**
     * Returns the point name as given, with nothing added.
     */
    override fun getDisplayName(): String = name
}
