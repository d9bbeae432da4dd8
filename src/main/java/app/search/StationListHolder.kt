package app.search

import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.railway.ActivityType
import app.station.ViewModelPair
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import kotlinx.coroutines.CoroutineScope
import movement.ManualMove
import movement.StationMover
import app.ride.PassingStationFinder
import app.station.LocationSource
import rowcontrol.PositionListener

/**
 * The XML timetable's station list as XmlFragmentViewModel holds it (its mapHolder; the first commit has
 * this role merged into AppHelper, whose other constructors are copies of library internals): [holder] is
 * the StationMover that moves the list's current row, and [addItem] makes a row that the user picked by
 * hand (manual mode) the current one.
 */
class StationListHolder(val holder: StationMover?) {
    /** In GPS mode the station the train passes (within 100 m) becomes the current row. */
    var positionListener: PositionListener? = null
    /** Where a row picked by hand goes (AppHelper's StationItemHandler: its view model's move request). */
    private var viewModel: XmlFragmentViewModel? = null

    /**
     * As the row hand-off builds it for each new row list (XmlFragmentUiHandler's TrainRowsController):
     * the model's stations become the list's stations, which the mover follows in time mode.
     */
    constructor(
        rows: List<*>,
        viewModel: XmlFragmentViewModel,
        activityType: ActivityType,
        delayState: ViewModelPair,
        enriched: Boolean,
        scope: CoroutineScope,
        mover: StationMover,
    ) : this(mover) {
        this.viewModel = viewModel
        viewModel.stations.value = rows.filterIsInstance<StationItem>()
        positionListener = PositionListener { position ->
            val stations = ArrayList(rows.filterIsInstance<StationItem>())
            val passing = PassingStationFinder.findPassingStation(position, stations)
            if (passing != null && viewModel.viewState.status == LocationSource.GPS) viewModel.highlightListener?.setCurrentRow(passing)
        }
    }

    fun addItem(item: StationItemBase) {
        // a manual move, which the view model makes in MANUAL mode (the StationMover moves rows in TIME mode only)
        viewModel?.onRowMoveRequested(item, ManualMove())
    }
}
