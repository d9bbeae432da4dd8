package app.livedata

import androidx.lifecycle.MutableLiveData
import app.obligation.ReportObligationAlert
import app.ui.station.StationItem

/** What the report-obligation module tells the timetable screen. */
class EventLiveData {
    /** The report UI to show (button, dialogs or nothing) and for which station. */
    val uiAlertLiveData = MutableLiveData<ReportObligationAlert>()
    /** A station whose report was confirmed and which left the list of stations to report. */
    val removedStation = MutableLiveData<StationItem>()
}
