package cz.melterel.etd.xmlttp.fragments.xml

import adapter.BrakeRowAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import base.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import controller.MarkerHolder
import cz.melterel.etd.bluetooth.garmin.GPSCOMViewModel
import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.model.ETDTimetable
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentXmlBinding
import app.locations.ui.ChooseVdDialog
import kotlinx.coroutines.launch
import app.dialogs.ReportObligationController
import app.ui.station.SortOrder
import app.station.SettingsStore
import app.bluetooth.BluetoothUi.Companion.isLandscape
import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.station.CameraDialogCoroutine
import app.station.flowCollectorLauncher
import app.station.modelCollectorLauncher
import app.station.spoCollectorLauncher
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.station.XmlFragmentUiHandler
import app.spo.ui.ScreenLambda
import androidx.compose.runtime.currentComposer
import app.station.XmlFragmentObserver
import app.station.XmlFragmentLocationHandler
import app.station.XmlFragmentStationHandler
import app.station.AlertObserver
import table.TableController
import androidx.compose.foundation.layout.Column
import app.railway.ActivityType
import app.spo.model.FilterType
import app.station.StationInfoDialogFragment
import app.station.StationInfoWrapper
import cz.melterel.etd.xmlttp.model.TTPTAB3a
import cz.melterel.etd.xmlttp.model.TTPTAB3b

/**
 * Shows the timetable row list and its status views. All view models except xmlViewModel are
 * activity-scoped and shared with other screens; xmlViewModel lives only as long as this fragment.
 */
@AndroidEntryPoint
class XMLFragment : BaseFragment() {
    lateinit var binding: FragmentXmlBinding
    lateinit var layoutRatioPref: SettingsStore
    val mainViewModel: MainXMLTTPViewModel by activityViewModels()
    val bluetoothViewModel: BluetoothViewModel by activityViewModels()
    val xmlViewModel: XmlFragmentViewModel by viewModels()
    val spoViewModel: SPOXMLViewModel by activityViewModels()
    val gpsViewModel: GPSCOMViewModel by activityViewModels()
    lateinit var mAdapterNote8: BrakeRowAdapter
    lateinit var mLayoutManagerNote8: LinearLayoutManager

    lateinit var uiController: MarkerHolder
    lateinit var displayDialogController: ReportObligationController
    /** The report-obligation UI under the name AlertObserver reads. */
    val displayReportObligationUI: ReportObligationController get() = displayDialogController

    // Both flags must be set (and the sort order ascending) before the bottom buttons are raised
    var moveButtonsRequested = false
    var moveButtonsEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not attached here; the returned root is attached by the fragment
        // framework.
        binding = FragmentXmlBinding.inflate(inflater, container, false)

        // Runs before onViewCreated, so the ratio is in the shared layoutRatio before any observer
        // in this view reads it.
        loadLayoutRatio()

        binding.componentSystemTt.setContent {
            TrainControlManSystemContent()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i(FRAGMENT_NAME, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissTunnelDialog()
        workOnBoardDialog?.dismiss()
        workOnBoardDialog = null
        Logger.i(FRAGMENT_NAME, "onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        Logger.i(FRAGMENT_NAME, "onDetach")
    }

    override fun onPause() {
        super.onPause()
        Logger.i(FRAGMENT_NAME, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.d("redraw", "onResume: ")
        // Redraws every stacked item when the screen returns. An exception stops the remaining
        // redraws but is only logged, so resuming never fails on it.
        xmlViewModel.highlightListener?.let { currentRowsManager ->
            try {
                Logger.i(
                    "CurrentRowManager",
                    "redrawItemsInStack called num of items: ${currentRowsManager.itemStack.size}"
                )
                for (item in currentRowsManager.itemStack) {
                    currentRowsManager.xmlRowRedrawer.redrawStationItem(item)
                }
            } catch (e: Exception) {
                Logger.i("CurrentRowManager", "Exception ${e.message}")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.i(FRAGMENT_NAME, "onStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before MarkerHolder receives xmlViewModel, so both view models refer to the
        // same activity-scoped data.
        xmlViewModel.sharedData = mainViewModel.sharedData
        // The screen's kind: a crossing tap redraws its row in the integrated screen.
        xmlViewModel.integrationMode = mainViewModel.activityType

        uiController = MarkerHolder(
            binding,
            xmlViewModel,
            spoViewModel,
            mainViewModel.sharedData,
            xmlViewModel.viewState.sortOrder,
            this,
        )

        displayDialogController = ReportObligationController(
            this,
            binding.btnDisplayDialog,
            this
        )

        // The adapter starts empty; rows arrive later through the rowDisplay and currentRows
        // observers.
        mAdapterNote8 = BrakeRowAdapter(ArrayList(), ETDTimetable(), ArrayList())
        mLayoutManagerNote8 = LinearLayoutManager(binding.root.context)
        binding.lockedNotes.adapter = mAdapterNote8
        binding.lockedNotes.layoutManager = mLayoutManagerNote8

        // The rows of the train go to the table (and the row controllers) as they are built.
        val rowsHandler = XmlFragmentUiHandler(this, 1)
        mainViewModel.liveDataHolder.rows.observe(viewLifecycleOwner) {
            // The operated crossings are stored under the train's TRIdent.
            xmlViewModel.railCrossManager.query = mainViewModel.railwayDataModel.timetable?.getTRIdent() ?: ""
            rowsHandler(it)
            // The crossings operated earlier on this train (Room) are marked again on the rows as they load.
            val manager = xmlViewModel.railCrossManager
            viewLifecycleOwner.lifecycleScope.launch {
                app.station.CrossingIdentificationsLoader(manager, manager.query).load()
                it.orEmpty().filterIsInstance<app.ui.station.RailCrossStationItem>()
                    .filter { row -> !row.isHighlighted && row.railCrossName in manager.items }
                    .forEach { row -> row.isHighlighted = true; xmlViewModel.rowUpdater.redrawStationItem(row) }
            }
        }
        // The mode (GPS, TIME, MANUAL) the current row follows, the ride's position, the row
        // columns and the blinking rows that are drawn again.
        val modeObserver = XmlFragmentObserver(0, this)
        mainViewModel.liveDataHolder.currentModeLiveData.observe(viewLifecycleOwner) { modeObserver(it) }
        val columnsObserver = XmlFragmentObserver(1, this)
        xmlViewModel.columnBuilder.liveData.observe(viewLifecycleOwner) { if (it != null) columnsObserver(it) }
        val locationHandler = XmlFragmentLocationHandler(this, 0)
        mainViewModel.uiState.currentLocation.observe(viewLifecycleOwner) { locationHandler(it) }
        // Each GPS step of the ride: the report obligations by position and, in GPS mode, the current row.
        val stationHandler = XmlFragmentStationHandler(this, 0)
        mainViewModel.rideController.rideStateData.observe(viewLifecycleOwner) { stationHandler(it) }
        // The report-obligation UI (button, confirm and warning dialogs) the module asks for.
        val alertObserver = AlertObserver(0, this)
        xmlViewModel.notificationManager.uiAlertLiveData.observe(viewLifecycleOwner) { alertObserver(it) }
        val blinkRedraw = XmlFragmentLocationHandler(this, 1)
        xmlViewModel.rowUpdater.statementsLiveData.observe(viewLifecycleOwner) { if (it is StationItem) blinkRedraw(it) }
        // The menu's reload (a momentary true on refreshEvent): the rows are built again from the timetable.
        mainViewModel.timetableState.refreshEvent.observe(viewLifecycleOwner) {
            if (it == true) mainViewModel.railwayDataModel.selectTrack(mainViewModel.railwayDataModel.currentTrackId)
        }
        mainViewModel.timetableState.requestedSortOrder.observe(viewLifecycleOwner) {
            mainViewModel.trainState.sortOrder.value = it
        }

        // If etcsSyncController is null when the view is created, this view never observes route
        // updates.
        mainViewModel.etcsSyncController?.routeUpdate?.observe(viewLifecycleOwner) {
            updateRouteYRows(it)
        }

        // TUNNEL
        if (mainViewModel.settingsProvider.generalSettings.prefs.getBoolean("allow_tunnel", true)) {
            mainViewModel.trainState.tunnelState.observe(viewLifecycleOwner) {
                setupViewModelRoadManager(mainViewModel.trainState.tunnelState, mainViewModel.trainState.tunnelWarning)
            }
            mainViewModel.trainState.tunnelWarning.observe(viewLifecycleOwner) {
                showTunnelDialog()
            }
        }

        xmlViewModel.oneRowRefresh.observe(viewLifecycleOwner) { e ->
            showStatus(e)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            increasingWordEvent()
        }

        mainViewModel.trainState.gpsMessage.observe(viewLifecycleOwner) {
            handleGpsMessage()
        }

        mainViewModel.trainState.stations.observe(viewLifecycleOwner) {
            showListOfStations(it)
        }

        mainViewModel.trainState.workOnBoard.observe(viewLifecycleOwner) {
            showWorkOnBoardDialog(it)
        }

        // Bound to viewLifecycleOwner, so this stops receiving when the view is destroyed.
        mainViewModel.trainState.ringing.observe(viewLifecycleOwner) {
            showZvoneni2(it)
        }

        mainViewModel.trainState.gpsLoading.observe(
            viewLifecycleOwner
        ) {
            howLoadingGpsMessages(it)
        }

        mainViewModel.trainState.displayState.observe(viewLifecycleOwner) {
            updateDisplayState(it)
        }

        // These connection observers are also bound to this view.
        mainViewModel.connectionMonitor.connectionState.observe(viewLifecycleOwner) {
            reportUserConnectionDetails()
        }
        mainViewModel.connectionMonitor.connectionDetails.observe(viewLifecycleOwner) {
            showUserConnectionDetails(it)
        }

        mainViewModel.trainState.bluetoothRestart.observe(viewLifecycleOwner) { restartBluetooth() }
        mainViewModel.trainState.sortOrder.observe(viewLifecycleOwner) { onSortOrderChanged(it) }

        mainViewModel.trainState.brakingUpdate.observe(viewLifecycleOwner) { }
        mainViewModel.trainState.stations.observe(viewLifecycleOwner) { }

        viewLifecycleOwner.lifecycleScope.launch {
            collectTrainDocs()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectAdapterEvents()
        }

        // Margins are recomputed before the adapter is notified, so the new row is laid out with
        // the updated button position.
        xmlViewModel.rowDisplay.itemInserted.observe(viewLifecycleOwner) {
            updateBottomMargins()
            mAdapterNote8.notifyItemInserted(it)
        }
        xmlViewModel.rowDisplay.itemChanged.observe(viewLifecycleOwner) {
            mAdapterNote8.notifyItemChanged(it)
        }
        xmlViewModel.rowDisplay.dataSetChanged.observe(viewLifecycleOwner) {
            updateBottomMargins()
            mAdapterNote8.notifyDataSetChanged()
        }

        xmlViewModel.currentRows.observe(viewLifecycleOwner) {
            mAdapterNote8.setCurrentRows(it)
        }
        xmlViewModel.hideLoadingEvent.observe(viewLifecycleOwner) {
            hideLoading()
        }
        xmlViewModel.debugMessage.observe(viewLifecycleOwner) {
            showBottomSheet(it)
        }
        xmlViewModel.oneRowState.showOneRow.observe(viewLifecycleOwner) {
            mAdapterNote8.showOneRow = it
        }
        xmlViewModel.refreshEvent.observe(viewLifecycleOwner) {
            mAdapterNote8.notifyDataSetChanged()
        }
        xmlViewModel.listState.scrollPosition.observe(viewLifecycleOwner) {
            mLayoutManagerNote8.scrollToPosition(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectStationsToDo()
        }

        xmlViewModel.todoStorage.isTTPPlaying.observe(viewLifecycleOwner) {
            showTtpStatus(it)
        }

        xmlViewModel.todoStorage.isTTPActive.observe(viewLifecycleOwner) {
            showTtpStatus(it)
        }

        xmlViewModel.stationTodo.isAvailable.observe(viewLifecycleOwner) {
            showTtpStatus(it)
        }

        xmlViewModel.stationTodo.stationIds.observe(viewLifecycleOwner) {
            xmlViewModel.onNewStationToDoId(it)
        }

        // A TTP info tap: the station-info dialog.
        xmlViewModel.highlightData.observe(viewLifecycleOwner) { showStationInfoDialog(it) }

        xmlViewModel.dialogController.showDialog.observe(viewLifecycleOwner) {
            if (it) showChooseVdDialog()
        }

        // The list stays INVISIBLE, keeping its space, while the spinner shows. hideLoadingEvent
        // reverses both.
        logMessage("DisplayLoading")
        binding.threeRowLayout.visibility = View.INVISIBLE
        binding.pbLoading.visibility = View.VISIBLE

        binding.fabToggleTunnel.setOnClickListener {
            mainViewModel.toggleTunnel()
        }
    }

    /**
     * The buttons are repositioned only when the list is long enough. With 7 rows in landscape or
     * 19 in portrait nothing changes; with 8 or 20 it does.
     */
    fun updateBottomMargins() {
        // Pokud není potřeba umisťovat buttony do middle
        if (
            if (isLandscape(requireContext())) {
                uiController.threeRow.sizeOfList() <= 7
            } else {
                uiController.threeRow.sizeOfList() <= 19
            }
        ) return

        val sortOrder = mainViewModel.trainState.sortOrder.value
        // A sort order that is not set yet counts as ascending.
        val isAscending = sortOrder == null || sortOrder == SortOrder.ASC
        uiController.setMargins(moveButtonsEnabled && moveButtonsRequested && isAscending)
    }

    fun hideLoading() {
        logMessage("HideLoading")
        binding.threeRowLayout.visibility = View.VISIBLE
        binding.pbLoading.visibility = View.GONE
    }

    fun logMessage(msg: String) {
        Logger.i("XmlFragment", msg)
    }

    fun showChooseVdDialog() {
        // The dialog is not shown without a transport id. A missing via or destination is passed
        // as an empty string.
        val transportId = mainViewModel.trainInfo.transportId ?: return
        val fragmentManager = childFragmentManager
        val via = mainViewModel.currentTrain().via ?: ""
        val destination = mainViewModel.currentTrain().destination ?: ""
        val dialog = ChooseVdDialog()
        dialog.arguments = Bundle().apply {
            putString("trainTransportId", transportId)
            putString("trainVia", via)
            putString("trainDest", destination)
        }
        // Shown through childFragmentManager, so the dialog belongs to this fragment and not the
        // activity.
        dialog.show(fragmentManager, "DialogChooseVD")
    }

    /** The station-info dialog of a TTP info tap: the station, its TTP tables 3a and 3b. */
    fun showStationInfoDialog(info: StationInfoWrapper) {
        val dialog = StationInfoDialogFragment()
        dialog.arguments = Bundle().apply {
            putParcelableArrayList("ttptab3aList", ArrayList(info.tab3a.filterIsInstance<TTPTAB3a>()))
            putParcelableArrayList("ttptab3bList", ArrayList(info.tab3b.filterIsInstance<TTPTAB3b>()))
            putParcelable("stationInfo", AdditionalDataParcelable(Pair(info.additionalData.first ?: "", info.additionalData.second ?: "")))
        }
        dialog.show(childFragmentManager, "StationInfoDialog")
    }

    fun loadLayoutRatio() {
        // Reuses the store when the view is recreated on the same fragment instance.
        if (!::layoutRatioPref.isInitialized) layoutRatioPref = SettingsStore(requireContext())
        val selectedRatio = layoutRatioPref.getSelectedRatio()
        mainViewModel.selectPanelRatio(selectedRatio)
        Logger.i("sendEvent", "sendEvent $selectedRatio")
    }

    // The functions onViewCreated calls, written from those calls.

    /** The ride's status line under the rows (the tunnel description and distance) and the timetable menu. */
    @Composable
    fun TrainControlManSystemContent() {
        val description by mainViewModel.uiState.tunnelDescription.observeAsState("")
        val distance by mainViewModel.uiState.tunnelDistanceText.observeAsState("")
        Column {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                Text(description ?: "", modifier = Modifier.weight(1f))
                Text(distance ?: "")
            }
            // the timetable menu: the first commit's app.spo.ui.ScreenLambda kind 4 (app.spo.ui2.ContentLambda kind 4 in the app theme)
            ScreenLambda(4, this@XMLFragment).invoke(currentComposer, 0)
        }
    }

    /** A new ETCS route state: the rows are drawn again. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateRouteYRows(update: Any?) {
        Logger.i(FRAGMENT_NAME, "route update $update")
        mAdapterNote8.notifyDataSetChanged()
    }

    /** The tunnel button shows while tunnels are allowed; it is activated while in a tunnel. */
    fun setupViewModelRoadManager(tunnelState: LiveData<Boolean>, tunnelWarning: LiveData<Boolean>) {
        binding.fabToggleTunnel.visibility = View.VISIBLE
        binding.fabToggleTunnel.isActivated = tunnelState.value == true
        if (tunnelWarning.value != true) dismissTunnelDialog()
    }

    private var tunnelDialog: AlertDialog? = null

    private fun dismissTunnelDialog() {
        tunnelDialog?.dismiss()
        tunnelDialog = null
    }

    /** Shows the tunnel dialog (remaining distance, time and speed) while the warning is on. */
    fun showTunnelDialog() {
        val uiState = mainViewModel.uiState
        if (mainViewModel.trainState.tunnelWarning.value != true) {
            dismissTunnelDialog()
            return
        }
        val info = uiState.tunnelInfo.value
        val message = info?.let { "${it.remainingDistance}  ${it.remainingTime}  ${it.speed}" } ?: ""
        val shown = tunnelDialog
        if (shown != null && shown.isShowing) {
            shown.setMessage(message)
            return
        }
        tunnelDialog = AlertDialog.Builder(requireContext())
            .setTitle(uiState.tunnelDescription.value ?: "")
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                uiState.hideTunnelDialog(false)
                dialog.dismiss()
            }
            .show()
    }

    /** One row changed (the row redraw of the view model): its line is drawn again. */
    fun showStatus(row: Any?) {
        mAdapterNote8.redrawRow(row)
        val table = uiController.controller as TableController
        if (row is StationItemBase && table.listener != null) table.adapter().redrawRow(row)
    }

    /** A tapped station row: its camera dialog opens when the row has camera data. */
    suspend fun increasingWordEvent() {
        xmlViewModel.pendingFlow.collect { station ->
            CameraDialogCoroutine(this, null).invoke(station, null)
        }
    }

    fun handleGpsMessage() {
        val message = mainViewModel.trainState.gpsMessage.value ?: return
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The ride's rows: the locked rows list shows them. */
    @SuppressLint("NotifyDataSetChanged")
    fun showListOfStations(stations: List<StationItemBase>?) {
        mAdapterNote8.rows.clear()
        stations?.let { mAdapterNote8.rows.addAll(it) }
        updateBottomMargins()
        mAdapterNote8.notifyDataSetChanged()
    }

    private var workOnBoardDialog: AlertDialog? = null

    /** Work on board: a dialog shows while it lasts. */
    fun showWorkOnBoardDialog(active: Boolean?) {
        workOnBoardDialog?.dismiss()
        workOnBoardDialog = null
        if (active != true) return
        workOnBoardDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.work_on_board))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Ringing ("zvonění"): the notification sound plays once. */
    fun showZvoneni2(ringing: Boolean?) {
        if (ringing != true) return
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
        RingtoneManager.getRingtone(requireContext(), uri)?.play()
    }

    /** The spinner shows while the GPS position is acquired (and while the rows load). */
    fun howLoadingGpsMessages(loading: Boolean?) {
        binding.pbLoading.visibility =
            if (loading == true || binding.threeRowLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    /** Keeps the display on while the ride asks for it. */
    fun updateDisplayState(keepOn: Boolean?) {
        binding.root.keepScreenOn = keepOn == true
    }

    fun reportUserConnectionDetails() {
        Logger.i(FRAGMENT_NAME, "user connected: ${mainViewModel.connectionMonitor.connectionState.value}")
    }

    /** A failed connection shows the server's message. */
    fun showUserConnectionDetails(details: String?) {
        if (details.isNullOrEmpty() || mainViewModel.connectionMonitor.connectionState.value == true) return
        Toast.makeText(requireContext(), details, Toast.LENGTH_LONG).show()
    }

    /** Connects the GPS box over Bluetooth again. */
    fun restartBluetooth() {
        gpsViewModel.startConnection()
    }

    fun onSortOrderChanged(sortOrder: SortOrder?) {
        uiController.sortOrder = sortOrder
        (uiController.controller as TableController).setSortOrder(sortOrder)
        xmlViewModel.viewState.callback = sortOrder
        updateBottomMargins()
    }

    /** The train documents: a refresh change opens the train dialog. */
    suspend fun collectTrainDocs() {
        flowCollectorLauncher()
    }

    /** Departure taps: the confirm-early-departure dialog. */
    suspend fun collectAdapterEvents() {
        modelCollectorLauncher()
    }

    /** The SPO states (active or not, by instruction id): the station and label rows carrying them redrawn. */
    suspend fun collectStationsToDo() {
        spoCollectorLauncher()
    }

    fun showBottomSheet(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** The TTP state: the start/stop image shows while TTP is active or playing. */
    fun showTtpStatus(active: Boolean?) {
        val todo = xmlViewModel.todoStorage
        val shown = active == true || todo.isTTPPlaying.value == true || todo.isTTPActive.value == true
        binding.startStopImage.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /** The notes list's adapter once the view is made. */
    val notesAdapter: BrakeRowAdapter?
        get() = if (::mAdapterNote8.isInitialized) mAdapterNote8 else null

    /** The train documents (VD) dialog. */
    fun showTrainDialog() {
        showChooseVdDialog()
    }

    companion object {
        const val FRAGMENT_NAME = "XMLFragment"
    }
}
