package app.ui.station

import android.location.Location
import app.evmerio.widgets.HeaderDataTemp
import app.spo.model.SpoRecord
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import stations.ActionCallbacks

/**
 * Timetable item for a railway label (TTP or electric-rail signal, km point): its name, the
 * images with text it shows and the SPO records (slow-speed restrictions) in force at it.
 */
class RailwayLabel(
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
    val displayItems: List<StationImage>,
    point: Point,
    trackName: String,
    brake: ColumnBrake,
    actionCallbacks: ActionCallbacks,
    val spoRecords: List<SpoRecord>?
) : PointStationItem(index, name, kmPosition, provider, speedometer, isVisible, qualifier, timeFormat, distanceUnit, location, count, point, trackName, brake, actionCallbacks) {

    /** The label's name as the side panel shows it. */
    val labelName: String
        get() = name

    /** The label's text as the log shows it. */
    val text: String
        get() = name

    val spoInfo: SpoInfo
        get() = SpoInfo(spoRecords.orEmpty())

    override fun getDisplayName(): String = name

    /** The SPO records of a label; the row is drawn as an SPO row while one of them is active. */
    class SpoInfo(val records: List<SpoRecord>) {
        fun isSpoToDisplay(): Boolean = records.any { it.isActive }
    }
}
