package app.ui.station

import android.location.Location
import cz.melterel.etd.model.network.response.StationData
import cz.melterel.etd.xmlttp.entity.RowXmlItemStation.CameraData
import cz.melterel.etd.xmlttp.model.Pictogram
import cz.melterel.etd.xmlttp.model.SpecialSymbol
import cz.melterel.etd.xmlttp.model.TTP
import cz.melterel.etd.xmlttp.model.row.ColumnBrake
import app.evmerio.widgets.HeaderDataTemp
import app.transport.TimetableItem
import app.spo.model.SpoRecord
import cz.melterel.etd.xmlttp.model.row.RowXmlTimeValues
import cz.melterel.etd.xmlttp.model.row.NoteData
import stations.ActionCallbacks

/**
 * Timetable item for a station
 */
class StationItem(
    index: Int,
    kmPosition: String,
    provider: HeaderDataTemp,
    speedometer: ReportTitle,
    qualifier: String,
    val stationCode: String,
    val rowColumns: RowXmlColumns,
    location: Location,
    val stationDetails: RowXmlTimeValues,
    val stationDistances: StationDistances,
    timeFormat: TimeFormat,
    val remoteItems: ArrayList<NoteData>,
    ttp: TTP?,
    distanceUnit: PositionInList,
    count: Int,
    speed: String,
    brake: ColumnBrake,
    actionCallbacks: ActionCallbacks
) : StationItemBase(index, kmPosition, provider, speedometer, false, timeFormat, distanceUnit, location, kotlin.collections.ArrayList(), count, brake, speed, qualifier, actionCallbacks) {

    var cameraData: CameraData? = null
    val pictograms: ArrayList<Pictogram> = arrayListOf()
    val ttp: TTP? = ttp
    /**
     * False when ttp is null or ttptaB3a is empty.
     */
    val hasTtpImages: Boolean = ttp?.ttptaB3a?.isNotEmpty() == true
    var timetableItem: TimetableItem = TimetableItem(rowColumns.columnName.nameText, 0, 0)
    var selectionState: StationSelectionState = StationSelectionState(false, false, false)

    /** The SPO records in force at the station (the timetable's records whose km range holds it). */
    var spoRecords: List<SpoRecord> = emptyList()
    /** Whether the station carries SPO records, whose states the SPO redraw applies. */
    val hasSpoRecords: Boolean
        get() = spoRecords.isNotEmpty()

    /** Whether the station is the last one of the timetable. */
    val flags = StationFlags()

    /** The row's columns under the row builder's name. */
    val detail: RowXmlColumns
        get() = rowColumns

    /** The station's brake column. */
    val brakeColumn: ColumnBrake?
        get() = rowColumns.columnBrake

    /** Items listed with the station (resolved from the pending ids) and the ids it lists. */
    var resolvedItems: MutableList<Any?> = ArrayList()
    var primaryIds: List<String> = emptyList()
    var secondaryIds: List<String> = emptyList()

    class StationFlags {
        var isLastStation = false
    }

    /** The station's report obligation: its SR70 code and whether the departure was confirmed. */
    val obligation: StationDistances
        get() = stationDistances

    /** The station's columns (name, times ...) as the report obligation reads them. */
    val stationInfo: RowXmlColumns
        get() = rowColumns

    /** The station's distance settings, keyed by its code. */
    val distanceSettings: StationDistances
        get() = stationDistances

    init {
        // Rows built with a station state already carry its SR70 code.
        if (stationDistances.stationId.isEmpty()) stationDistances.stationId = stationCode
        if (stationDistances.stationName.isEmpty()) stationDistances.stationName = stationCode
    }

    /**
     * The station's extent on the side panel: from its alert distance before it to its next-line
     * distance after it (metres; 0 until the station data sets them).
     */
    val nameCaption: NameCaption
        get() = NameCaption(stationDistances.distanceAlert, stationDistances.distanceNextLine)

    data class NameCaption(val startBorder: Int?, val endBorder: Int?)

    override fun getDisplayName(): String = rowColumns.columnName.nameText

    /**
     * Calculate distance from given location
     */
    fun distanceFrom(location: Location): Int {
        // Result is in metres, truncated toward zero, e.g. 152.9 m gives 152.
        val locA = Location("")
        locA.latitude = this.location.latitude
        locA.longitude = this.location.longitude
        return locA.distanceTo(location).toInt()
    }

    fun getName(): String {
        return rowColumns.columnName.nameText
    }

    /**
     * Check if no distance alert is set
     */
    fun isNoDistanceAlert(): Boolean {
        return stationDistances.alert.isNoAlert
    }

    /**
     * Returns true if locationNew is farther from this item than location
     */
    fun isFartherFrom(locationNew: Location, location: Location?): Boolean {
        // Without a previous location the answer is always false.
        if (location == null) return false

        val locA = Location("")
        locA.setLatitude(this.location.getLatitude())
        locA.setLongitude(this.location.getLongitude())

        val thisDistance = locA.distanceTo(location)

        // Strictly greater, so equal distances give false.
        return locA.distanceTo(locationNew) > thisDistance
    }

    /**
     * Check if the name column's front pictogram is not type 6
     */
    fun isFrontPictogramNotSix(): Boolean {
        // A missing front pictogram also returns true here.
        return rowColumns.columnName.isImgFront?.id != "6"
    }

    /** The station asks for a report (XmlFragmentStationHandler): its distance alert is active. */
    fun requiresCheck(): Boolean = isAlertActive()

    /** The driver confirmed the station's report. */
    fun isChecked(): Boolean = obligation.status.confirmed

    /**
     * Check if a distance alert is active
     */
    fun isAlertActive(): Boolean {
        val alert = stationDistances.alert
        // isNoAlert wins over both alert flags.
        return !alert.isNoAlert && (alert.hasNextLineAlert || alert.hasDistanceAlert)
    }

    /**
     * Check if the name column's front pictogram is type 6
     */
    fun isSpecialFrontPictogram(): Boolean {
        return rowColumns.columnName.isImgFront?.id == "6"
    }

    /**
     * Check if any pictogram matches the given symbol
     */
    fun matchesSymbol(specialSymbol: SpecialSymbol): Boolean {
        val symbolFileName = specialSymbol.symbolName

        // Null columns are dropped, and the check order is departure, stay time, arrival.
        val pictogramList = listOfNotNull(
            rowColumns.columnDeparture.isImgFront,
            rowColumns.columnStayTime.img,
            rowColumns.columnArrival.isImgFront
        )

        for (pictogram in pictogramList) {
            // Missing file names become empty strings before the check.
            val pictogramDayFileName = pictogram.dayModeFile ?: ""
            val pictogramNightFileName = pictogram.nightModeFile ?: ""

            // The day file is checked before the night file, and the first match in any pictogram
            // returns true.
            if (pictogramDayFileName.contains(symbolFileName, false)) {
                return true
            }

            if (pictogramNightFileName.contains(symbolFileName, false)) {
                return true
            }
        }

        return false
    }

    /**
     * Equality depends only on index, station code and the name column.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        if (other is StationItem) {
            return (this.index == other.index
                    && this.stationCode == other.stationCode
                    && this.rowColumns.columnName == other.rowColumns.columnName)
        }

        return false
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + stationCode.hashCode()
        result = 31 * result + rowColumns.columnName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Station item: ${rowColumns.columnName.nameText} on km: ${rowColumns.columnKmPosition.kmPositionText}"
    }

    companion object {
        /** Where a station sets no alert distance. */
        const val DEFAULT_MAX_DISTANCE = 1000

        /**
         * Applies the distance setting with the given key from remote station data
         */
        @JvmStatic
        fun applyRemoteData(key: String, stationRemoteData: List<StationData>, item: StationItem) =
            parseStationDistance(key, stationRemoteData, item)

        @JvmStatic
        fun parseStationDistance(key: String, stationRemoteData: List<StationData>, item: StationItem) {
            // When no entry has this key, the item is left unchanged.
            val foundItemStationData = stationRemoteData.find { it.key == key } ?: return

            // Only these two keys write a value, so any other key is looked up and then ignored.
            val isAlert = key == "distanceAlert"
            val nextLine = key == "distanceNextLine"

            val stationDistances = item.stationDistances

            // An unparsable value, e.g. "12a", leaves the previous distance in place, while "250"
            // sets it to 250.
            try {
                when {
                    isAlert -> stationDistances.distanceAlert = Integer.parseInt(foundItemStationData.value)
                    nextLine -> stationDistances.distanceNextLine = Integer.parseInt(foundItemStationData.value)
                }
            } catch (e: Exception) {
            }
        }
    }
}
