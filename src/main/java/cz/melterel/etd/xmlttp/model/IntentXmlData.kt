package cz.melterel.etd.xmlttp.model

import android.os.Parcelable
import app.railway.ActivityType
import app.spo.model.FilterType
import app.station.LocationSource
import kotlinx.parcelize.Parcelize

/** What the XML timetable screens receive in the intent extra `intent_data`. */
@Parcelize
data class IntentXmlData(
    val trainNumber: Int,
    val paIdent: String,
    val fileName: String,
    val trainTranspordID: String,
    val sr70: String,
    val validForDay: Long,
    val departureTime: Long,
    val filterType: FilterType,
    val driverId: String?,
    val isOffline: Boolean,
    val cinemaStatus: Boolean,
    val readOnly: Boolean,
    val isD3: Boolean,
    val isMidnight: Boolean,
) : Parcelable {
    /**
     * The position source the screen starts in: a side panel always follows the GPS; the other
     * screens start in the mode set in the settings ([currentMode]).
     */
    fun getStartMode(currentMode: LocationSource, activityType: ActivityType): LocationSource =
        if (activityType == ActivityType.SIDE_PANEL) LocationSource.GPS else currentMode
}
