/*
 * Holds the state behind a screen of timetable rows and turns taps on those rows into state
 * changes: current-row and highlight updates, one-row redraws through rowUpdater, dialog data,
 * crossing selections and events on two shared flows. Most handlers branch on viewState.status, so
 * the same tap acts differently in TIME, MANUAL and GPS modes. The collaborators mapHolder,
 * highlightListener, highlightController and reportObligationModule start as null and are assigned
 * from outside after construction. Every use of them is null-checked, so a tap before that
 * assignment does nothing for those parts. onCleared stops the highlight ticker, the timer and the
 * mover when the model is discarded.
 */
package cz.melterel.etd.xmlttp.fragments.xml

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ui.station.RailwayLabel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import columns.DataSource
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.tables.CrossingOpRepository
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.model.Delay
import app.search.StationListHolder as AppHelper
import app.railway.ActivityType
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import movement.DragMove
import movement.FlingMove
import movement.ManualMove
import movement.MoveController
import movement.StationMover
import movement.SwipeMove
import reporting.ReportObligationModule as StatementBinder
import obligationholder.ReportObligationStateHolder
import app.obligation.ObligationLevel
import app.obligation.ui.ReportObligationViewModel
import reportregistry.ReportRegistry
import app.ui.station.RailCrossStationItem
import rows.RailItem
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.filedownload.TrainDocsLiveData
import app.prefs.SortSettings
import app.prefs.sortMode
import app.prefs.startAutoMode
import app.prefs.StartModeSettings
import app.spo.download.CancelledSpoStore
import app.util.DateFormatter
import app.text.style.TaskExecutor
import app.station.CrossingListViewModel
import app.station.CurrentRowManager
import app.station.HighlightController
import app.station.LocationSource
import app.station.LocationState
import app.station.StationInfoWrapper
import app.station.ViewModelPair

/**
 * The context is not stored as a field. It is used only by the two lazy settings readers and by
 * the ReportRegistry call in the first init block.
 */
class XmlFragmentViewModel(
    context: Context,
    private val etdRepository: IETDRepository,
    private val databaseInstance: DatabaseInstance,
    val spoCancelled: CancelledSpoStore
) : ViewModel() {

    /**
     * Wherever it is used, its holder is cast to StationMover?. The holder must therefore be a
     * StationMover or null, or the cast throws.
     */
    var mapHolder: AppHelper? = null
    var highlightListener: CurrentRowManager? = null
    var highlightController: HighlightController? = null
    /** Built by the row hand-off from the first rows while report obligations are on; null before. */
    var reportObligationModule: StatementBinder? = null
    /** The module while it is set, else null (ReportObligationController.handleReportEvent). */
    val reportObligationHolder: StatementBinder?
        get() = reportObligationModule

    /**
     * rowSelectionState is exposed as selection. highlightState is exposed as activeSelection and
     * is also handed to stationMover.
     */
    private val rowSelectionState = ViewModelPair(0)
    private val highlightState = ViewModelPair(1)

    val columnBuilder = DataSource(3)

    var integrationMode: ActivityType = ActivityType.UNSPECIFIED

    /**
     * Both settings objects are lazy, but viewState's initializer reads sortSettings and the third
     * init block reads startModeSettings. Both are therefore created while the model is being
     * built.
     */
    private val sortSettings by lazy { SortSettings(context) }
    private val startModeSettings by lazy { StartModeSettings(context) }

    /**
     * The registry object is discarded; only the effects of its constructor remain.
     */
    init {
        ReportRegistry(context, etdRepository)
    }

    /**
     * status is the value the click handlers branch on. It starts as GPS, and the sort mode comes
     * from the saved settings.
     */
    val viewState: LocationState =
        LocationState(false, null, LocationSource.GPS, sortSettings.sortMode, false, true)

    val rowUpdater = TrainDocsLiveData(1)

    private val timerHolder = TaskExecutor()

    val railCrossManager: CrossingListViewModel

    /**
     * The crossing manager runs on viewModelScope, so its coroutines are cancelled when the model
     * is cleared.
     */
    init {
        val crossingDao = databaseInstance.crossingDao
        val repo = CrossingOpRepository(crossingDao)
        val vmScope = viewModelScope
        railCrossManager = CrossingListViewModel(repo, vmScope)
    }

    private val stationsLiveData = MutableLiveData<Any?>()
    /**
     * This exposes the same mutable object, not a read-only view, so observers can also write to
     * it.
     */
    val stationsData: MutableLiveData<Any?> = stationsLiveData

    val stations: MutableLiveData<Any?> = MutableLiveData()
    val visibleStations: MutableLiveData<Any?> = MutableLiveData()

    private val highlightLiveData = MutableLiveData<StationInfoWrapper>()
    val highlightData: MutableLiveData<StationInfoWrapper> = highlightLiveData

    val moveLiveData = MutableLiveData<Any?>()
    val moveData: MutableLiveData<Any?> = moveLiveData

    private val ttpLiveData = MutableLiveData<Any?>()

    /**
     * This flow has no replay and no buffer. The coroutine in onDepartureColumnClicked suspends
     * until every collector has taken the row, and with no collector the row is dropped.
     */
    private val eventChannel = MutableSharedFlow<StationItem>()
    val eventFlow: SharedFlow<StationItem> = eventChannel.asSharedFlow()

    /**
     * Receives each toggled crossing from onRailCrossingClicked.
     */
    private val crossingLiveData = MutableLiveData<Any?>()

    val stationMover: StationMover

    /**
     * Auto mode is chosen when the saved start mode is 0. The mover takes this model and
     * highlightState, which is declared above, so both already exist when this block runs.
     */
    init {
        val isAuto = startModeSettings.startAutoMode == 0
        val vmScope2 = viewModelScope
        stationMover = StationMover(this, isAuto, highlightState, vmScope2)
    }

    /**
     * There is no replay, and one extra buffer slot. tryEmit with no collector drops the row. With
     * a slow collector, one row waits in the buffer, and a second tryEmit made before it is taken
     * returns false and is lost.
     */
    private val pendingEvents = MutableSharedFlow<StationItem>(0, 1)
    val pendingFlow: SharedFlow<StationItem> = pendingEvents.asSharedFlow()

    // --- for XmlItemsAdapter (row widgets): a message to show in a dialog (string resource id),
    // and the SPO row the user tapped, for XMLFragment to observe.
    val dialogMessage: MutableLiveData<Int> = MutableLiveData()
    val spoClicked: MutableLiveData<RailwayLabel> = MutableLiveData()
    /** The SR70 code of the station whose departure the driver confirmed (ReportObligationController). */
    val quittedSr70: MutableLiveData<String> = MutableLiveData()

    /**
     * This sets the value directly, so it must be called on the main thread; the same holds for
     * onSpoClick.
     */
    fun showDialogMessage(stringResourceId: Int) {
        dialogMessage.value = stringResourceId
    }

    fun onSpoClick(item: RailwayLabel) {
        Logger.userInput("user clicked on SPO row at km pos " + item.kmPosition)
        spoClicked.value = item
    }

    /**
     * Null lists become empty lists and null entries are removed, so [a, null, b] gives [a, b].
     * postValue lets this run on any thread. Two calls made before the main thread runs deliver
     * only the second wrapper.
     */
    fun displayStationInfoDialog(
        ttptaB3a: List<Any?>?,
        ttptaB3b: List<Any?>?,
        stationName: Pair<String?, String?>
    ) {
        Logger.i("XMLVM", "displayStationInfoDialog called")
        val safe1 = ttptaB3a?.filterNotNull() ?: emptyList()
        val safe2 = ttptaB3b?.filterNotNull() ?: emptyList()
        val wrapper = StationInfoWrapper(safe1, safe2, stationName)
        highlightLiveData.postValue(wrapper)
    }

    /**
     * The Boolean result of tryEmit is ignored, so a row that is not accepted is silently dropped.
     */
    fun onStationClicked(rowXmlStation: StationItem) {
        pendingEvents.tryEmit(rowXmlStation)
    }

    /**
     * In TIME mode this locks the tapped row. It clears the other row flags, suppresses the row's
     * distance alert, makes it current, stops the mover's timer, redraws the row, moves the mover
     * to it and restarts the countdown for it. clearStationHighlight undoes each of these steps.
     */
    fun onArrivalColumnClicked(rowXmlStation: StationItem) {
        Logger.userInput("user clicked on arrival column")

        if (viewState.status == LocationSource.TIME) {
            val rowColumns = rowXmlStation.rowColumns
            Logger.i("XMLViewModel", "clicked on column 5 - station: " + rowColumns.columnName.nameText)
            highlightListener?.clearRowFlags()
            rowXmlStation.distanceSettings.alertSuppressed = true
            highlightListener?.setCurrentRow(rowXmlStation)

            // The mover's timer is cancelled and the mover set active before moveTo is called on
            // it below.
            val holder = mapHolder?.holder as StationMover?
            holder?.let {
                it.timerHandle.cancel()
                it.active = true
            }

            rowUpdater.redrawStationItem(rowXmlStation)

            val targetHolder = mapHolder?.holder as StationMover?
            targetHolder?.moveTo(rowXmlStation, true)

            highlightController?.let { controller ->
                controller.log("setting locked row - station: " + rowColumns.columnName.nameText)
                controller.currentRow = rowXmlStation

                Logger.i("HighlightController", "HighlightController start")
                val ticker = controller.ticker
                // The previous job is cancelled first so only one loop runs. The new job uses its
                // own CoroutineScope rather than viewModelScope, so only explicit cancels stop it:
                // the one in onCleared and the one in clearStationHighlight.
                ticker.job?.cancel()
                ticker.job = null
                ticker.job = CoroutineScope(ticker.dispatcher).launch {
                    ticker.runLoop()
                }
            }
        }

        // This is a separate check, not an else branch. In MANUAL mode the row is only handed to
        // the rows controller.
        if (viewState.status == LocationSource.MANUAL) {
            mapHolder?.addItem(rowXmlStation)
        }
    }

    fun onDepartureColumnClicked(rowXmlStation: StationItem) {
        Logger.userInput("user clicked on departure column")

        // Example: a time of 3,930,000 is cut to 3,900,000. With currentTime 3,000,000, that value
        // is later and within 3,000,000 + 10,800,000, so the row is emitted. A departure in the
        // current minute is not later than now, so it fails the test.
        if (viewState.status == LocationSource.TIME) {
            val time = rowXmlStation.stationDetails.time
            val currentTime = DateFormatter.now()
            val minDelta = 60 * 1000
            val maxDelta = 3 * 60 * 60 * 1000

            // departure time, cut to whole minutes, lies within the next three hours
            val willHighlight = time - time % minDelta > currentTime &&
                    time - time % minDelta <= currentTime + maxDelta

            if (willHighlight) {
                viewModelScope.launch {
                    eventChannel.emit(rowXmlStation)
                }
            } else {
                // Out-of-window rows lose every row flag and are unlocked through
                // clearStationHighlight.
                highlightListener?.clearRowFlags()
                clearStationHighlight(rowXmlStation)
            }
        }

        if (viewState.status == LocationSource.MANUAL) {
            mapHolder?.addItem(rowXmlStation)
        }
    }

    /**
     * Only RailCrossStationItem rows react. When the crossing has no name, the add branch still
     * passes null to addUnique, while the remove branch is skipped. The highlight flag flips in
     * both cases.
     */
    fun onRailCrossingClicked(crossing: RailItem) {
        Logger.userInput("User clicked on railcrossing at km pos " + crossing.kmPosition)

        if (crossing is RailCrossStationItem) {
            val isHighlighted = crossing.isHighlighted
            val m = railCrossManager
            val rc = crossing.point.railCross?.name

            if (!isHighlighted) {
                m.addUnique(rc)
            } else {
                rc?.let {
                    m.removeAndPersist(it)
                }
            }

            crossing.isHighlighted = !crossing.isHighlighted
            // The single row is redrawn only in INTEGRATED mode; the crossing is posted to
            // crossingLiveData in every mode.
            if (integrationMode == ActivityType.INTEGRATED) {
                rowUpdater.redrawStationItem(crossing)
            }

            crossingLiveData.postValue(crossing)
        }
    }

    /**
     * Unlike onManualRowClicked, this hands the row to the rows controller in every mode.
     */
    fun onTtpItemClicked(rowXmlStation: RailItem) {
        Logger.userInput("User clicked on ttp item on km pos " + rowXmlStation.kmPosition)
        mapHolder?.addItem(rowXmlStation)
    }

    /**
     * This toggles how the row's time is shown and redraws only that row, in every mode.
     */
    fun onKilometerColumnClicked(rowXmlStation: StationItemBase) {
        Logger.userInput("user clicked on kilometer column")

        rowXmlStation.timeFormat.flag = !rowXmlStation.timeFormat.flag
        rowUpdater.redrawStationItem(rowXmlStation)
    }

    fun onManualRowClicked(rowXmlItem: StationItemBase) {
        if (viewState.status == LocationSource.MANUAL) {
            Logger.userInput("User clicked in manual mode on row on km: " + rowXmlItem.kmPosition)
            mapHolder?.addItem(rowXmlItem)
        }
    }

    /**
     * The arrival, departure and passing handlers are identical. Each passes the row's two ttp
     * lists (null when ttp is null) and its name column's two texts to displayStationInfoDialog.
     */
    fun onTtpArrivalInfoClicked(rowXmlStation: StationItem) {
        val ttp = rowXmlStation.ttp
        val branch1 = ttp?.ttptaB3a
        val branch2 = ttp?.ttptaB3b
        val col = rowXmlStation.rowColumns.columnName
        displayStationInfoDialog(branch1, branch2, Pair(col.nameText, col.additionalData))
    }

    fun onTtpDepartureInfoClicked(rowXmlStation: StationItem) {
        val ttp = rowXmlStation.ttp
        val branch1 = ttp?.ttptaB3a
        val branch2 = ttp?.ttptaB3b
        val col = rowXmlStation.rowColumns.columnName
        displayStationInfoDialog(branch1, branch2, Pair(col.nameText, col.additionalData))
    }

    fun onTtpPassingInfoClicked(rowXmlStation: StationItem) {
        val ttp = rowXmlStation.ttp
        val branch1 = ttp?.ttptaB3a
        val branch2 = ttp?.ttptaB3b
        val col = rowXmlStation.rowColumns.columnName
        displayStationInfoDialog(branch1, branch2, Pair(col.nameText, col.additionalData))
    }

    /**
     * The countdown job lives in its own scope, so it is cancelled here by hand and the locked row
     * is released. Then the timer is cancelled, and the mover's timer is stopped, its delay is
     * reset and its ticker is stopped.
     */
    override fun onCleared() {
        super.onCleared()

        highlightController?.let {
            it.log("cleared called")
            Logger.i("HighlightController", "HighlightController stop")

            val ticker = it.ticker
            ticker.job?.cancel()
            ticker.job = null
            it.currentRow = null
        }

        (timerHolder.timer as Timer?)?.cancel()

        val mover = mapHolder?.holder as StationMover?
        mover?.let {
            it.log("destroy called")
            it.timerHandle.cancel()
            // reset the delay shown for the moved station
            val delay = Delay(true, 0)
            (it.multiController.delayState as ViewModelPair).firstLive.postValue(delay)
            it.ticker.stop()
        }
    }

    /**
     * The type checks run in this order, and the first match returns. Swipe, drag and fling moves
     * set the current row only in GPS mode, a ManualMove only in MANUAL mode, and a StationMover
     * only in TIME mode. Any other combination changes nothing.
     */
    fun onRowMoveRequested(rowToHighlight: StationItemBase, moveController: MoveController) {
        if (moveController is SwipeMove) {
            if (viewState.status == LocationSource.GPS) {
                highlightListener?.setCurrentRow(rowToHighlight)
            }
            return
        }

        if (moveController is DragMove) {
            if (viewState.status == LocationSource.GPS) {
                highlightListener?.setCurrentRow(rowToHighlight)
            }
            return
        }

        if (moveController is FlingMove) {
            if (viewState.status == LocationSource.GPS) {
                highlightListener?.setCurrentRow(rowToHighlight)
            }
            return
        }

        if (moveController is ManualMove) {
            if (viewState.status == LocationSource.MANUAL) {
                highlightListener?.setCurrentRow(rowToHighlight)

                // The module may not be set yet.
                val module = reportObligationModule
                // A station with an active alert is added once to the checked list, which is
                // changed in place. It is skipped if it is already in the list or if it reports a
                // no-distance alert.
                if (module != null) {
                    val station = rowToHighlight as? StationItem
                    if (station != null && viewState.status == LocationSource.MANUAL) {
                        val vm = module.query as ReportObligationViewModel
                        if (station.isAlertActive()) {
                            @Suppress("UNCHECKED_CAST")
                            val stationList = vm.checkedStations.e as ArrayList<StationItem>
                            val rowCols = station.rowColumns

                            if (stationList.contains(station)) {
                                Logger.i("ReportObligation", "addStationToChecked Station: ${rowCols.columnName.nameText} already in list - return")
                            } else if (station.isNoDistanceAlert()) {
                                Logger.i("ReportObligation", "addStationToChecked Station: ${station.isNoDistanceAlert()} already in list - return")
                            } else {
                                Logger.i("ReportObligation", "addStationToChecked Station: ${rowCols.columnName.nameText} adding to list")
                                stationList.add(station)
                            }

                            val obligationLevel = ObligationLevel.WARNING
                            // A WARNING state holder is created only when none exists yet and the
                            // station has no no-distance alert, so later stations never replace
                            // the first holder.
                            if (!station.isNoDistanceAlert() && vm.stateHolder == null) {
                                vm.stateHolder = ReportObligationStateHolder(station, obligationLevel, vm)
                            }
                        }
                    }
                }
            }
            return
        }

        if (moveController is StationMover) {
            if (viewState.status == LocationSource.TIME) {
                highlightListener?.setCurrentRow(rowToHighlight)
            }
        }
    }

    /**
     * This reverses the lock made by onArrivalColumnClicked. The row is redrawn before the
     * controller check, so the redraw happens even when no countdown controller is set.
     */
    fun clearStationHighlight(station: StationItem) {
        val holder = mapHolder?.holder as StationMover?
        holder?.moveTo(station, false)

        station.distanceSettings.alertSuppressed = false
        highlightListener?.setCurrentRow(station)
        this.rowUpdater.redrawStationItem(station)
        val controller = highlightController ?: return
        controller.log("cleared called")

        Logger.i("HighlightController", "HighlightController stop")
        val ticker = controller.ticker
        ticker.job?.cancel()
        ticker.job = null
        controller.currentRow = null
    }

    // For XMLFragment: the state it observes. The current-row manager is highlightListener; the
    // one-row refresh is what rowUpdater.redrawStationItem posts (docsLiveData).
    lateinit var sharedData: cz.melterel.etd.xmlttp.viewmodel.XmlTrainState
    val oneRowRefresh get() = rowUpdater.docsLiveData
    val rowDisplay = RowDisplayEvents()
    val currentRows = MutableLiveData<List<StationItemBase>>()
    val hideLoadingEvent = MutableLiveData<Unit>()
    val debugMessage = MutableLiveData<String>()
    val oneRowState = OneRowState()
    val refreshEvent = MutableLiveData<Unit>()
    val listState = ListState()
    val todoStorage = TodoStorage()
    val stationTodo = StationTodo()
    val dialogController = VdDialogController()

    /** The ids of the stations that have a to-do entry; the rows are redrawn with them. */
    val stationToDoIds = HashSet<String>()

    /**
     * This replaces the whole set. Null or an empty list leaves it empty and sets isAvailable to
     * false, and ["A", "A", "B"] leaves two ids. refreshEvent fires on every call, even when the
     * ids are unchanged, and must be set on the main thread.
     */
    fun onNewStationToDoId(ids: List<String>?) {
        stationToDoIds.clear()
        ids?.let { stationToDoIds.addAll(it) }
        stationTodo.isAvailable.value = stationToDoIds.isNotEmpty()
        refreshEvent.value = Unit
    }

    // For XmlFragmentUiHandler: the names the row hand-off gives this model's parts. The row list's
    // state, the departure countdown, the selected row's pair and current-row marker, the row
    // redraw, the rows' controller (mapHolder) with its delay pair and mover.
    val state: LocationState get() = viewState
    /**
     * These aliases read and write the same fields as the original names. For example, assigning
     * rowMarker is the same as assigning highlightListener.
     */
    var countdown: HighlightController?
        get() = highlightController
        set(value) { highlightController = value }
    val selection: ViewModelPair get() = rowSelectionState
    var rowMarker: CurrentRowManager?
        get() = highlightListener
        set(value) { highlightListener = value }
    val rowRedrawer: TrainDocsLiveData get() = rowUpdater
    var rowsController: AppHelper?
        get() = mapHolder
        set(value) { mapHolder = value }
    /**
     * activeSelection is the same pair that stationMover was built with, so changes made through
     * either one are seen by both.
     */
    val activeSelection: ViewModelPair get() = highlightState
    val rowsConfig: StationMover get() = stationMover
    val database: DatabaseInstance get() = databaseInstance
    val repository: IETDRepository get() = etdRepository
    /** What the report-obligation module tells the screen (AlertObserver). */
    val notificationManager = app.livedata.EventLiveData()
    /** The station rows outside the table (side panel, cargo and SPO screens), numbered in order. */
    val rows = MutableLiveData<ArrayList<StationItem>>()
}
