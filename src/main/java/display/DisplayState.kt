package display

import app.railway.ActivityType
import app.ui.station.DisplaySettings
import cz.melterel.etd.xmlttp.model.XmlDisplayMode
import trackstate.UpdatableLiveData

/** How the open timetable is shown and which train it is, as the activity's intent gave it. */
class DisplayState {
    var activityType: ActivityType = ActivityType.UNSPECIFIED
    var highlight: Boolean = false
    var countdownState: UpdatableLiveData<Int>? = null
    var paIdent: String? = null
    var isOffline: Boolean? = null
    var cinemaStatus: Boolean? = null
    var readOnly: Boolean? = null
    var isD3: Boolean? = null
    var fileName: String? = null
    var trainTranspordID: String? = null
    var isMidnight: Boolean? = null
    var mobileDisplayMode: DisplaySettings = DisplaySettings(false, false)

    fun displayMode(): XmlDisplayMode = when (activityType) {
        ActivityType.INTEGRATED -> XmlDisplayMode.INTEGRATED
        ActivityType.SIDE_PANEL -> XmlDisplayMode.SIDE_PANEL
        else -> XmlDisplayMode.NORMAL
    }

    /** Position notifications go out for an online train that is neither read-only nor a cinema view. */
    fun needsNotifications(): Boolean = isOffline == false && readOnly != true && cinemaStatus != true
}
