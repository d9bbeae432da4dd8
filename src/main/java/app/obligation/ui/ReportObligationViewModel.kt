package app.obligation.ui

import app.livedata.EventLiveData
import app.session.SessionData
import app.ui.station.StationItem
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import obligationholder.ReportObligationStateHolder
import app.obligation.ObligationLevel
import app.station.LocationState
import ride.RideData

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

    /** The train's station rows the module was made from. */
    private val stationRows = rows.orEmpty().filterIsInstance<StationItem>()

    val stationList = StationLists(ArrayList(stationRows.filter { it.isAlertActive() }), ArrayList())

    /** The lists the reached stations are added to. */
    val checkedStations: StationLists
        get() = stationList

    /** The report the UI shows now; null while none is pending. */
    var stateHolder: ReportObligationStateHolder? = null

    // The names the station handler (XmlFragmentStationHandler) gives these: the timetable's stations,
    // the lists, the row list's mode, the pending report and what decides its level at a position.
    val stations: ArrayList<StationItem>
        get() = ArrayList((xmlViewModel.stations.value as List<*>?).orEmpty().filterIsInstance<StationItem>())
    /**
     * The lists as the station handler reads them at each position. A station's report distances come with its
     * station data, which the ride fetches only as the train nears it (RideController), after these lists were
     * made: a station whose data now asks for a report joins [StationLists.d] unless it was reported.
     */
    val stationCheck: StationLists
        get() = stationList.also { lists ->
            stationRows.filter { it.isAlertActive() && !it.isChecked() && it !in lists.d }.forEach { lists.d.add(it) }
        }
    val viewState: LocationState get() = xmlViewModel.viewState
    var warningController: ReportObligationStateHolder?
        get() = stateHolder
        set(value) { stateHolder = value }
    val evaluator = Evaluator()

    /** ALERT within the station's alert distance, WARNING within its next-line distance, else NONE. */
    class Evaluator {
        fun evaluate(station: StationItem, position: RideData): ObligationLevel {
            val distances = station.stationDistances
            val distance = station.distanceFrom(position.location)
            return when {
                distances.distanceAlert > 0 && distance <= distances.distanceAlert -> ObligationLevel.ALERT
                distances.distanceNextLine > 0 && distance <= distances.distanceNextLine -> ObligationLevel.WARNING
                else -> ObligationLevel.NONE
            }
        }
    }
}
