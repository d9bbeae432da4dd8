package app.obligation.ui

import app.livedata.EventLiveData
import app.session.SessionData
import app.ui.station.StationItem
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import obligationholder.ReportObligationStateHolder

/**
 * The report obligations of one ride: the stations that ask for a report (those with a distance
 * alert) and the ones the train has reached and that wait for the driver's report.
 */
class ReportObligationViewModel(
    rows: ArrayList<*>?,
    model: XmlFragmentViewModel?,
    val output: EventLiveData,
    val sessionData: SessionData
) {
    /** [d]: the stations that ask for a report; [e]: the reached ones waiting for it. */
    class StationLists(val d: ArrayList<StationItem>, val e: ArrayList<StationItem>)

    val xmlViewModel: XmlFragmentViewModel = checkNotNull(model)

    val stationList = StationLists(
        ArrayList(rows.orEmpty().filterIsInstance<StationItem>().filter { it.isAlertActive() }),
        ArrayList()
    )

    /** The lists the reached stations are added to. */
    val checkedStations: StationLists
        get() = stationList

    /** The report the UI shows now; null while none is pending. */
    var stateHolder: ReportObligationStateHolder? = null
}
