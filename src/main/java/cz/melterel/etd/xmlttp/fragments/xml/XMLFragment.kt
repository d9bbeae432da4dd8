package cz.melterel.etd.xmlttp.fragments.xml

import adapter.BrakeRowAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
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

/**
 * Shows the timetable row list and its status views. All view models except xmlViewModel are
 * activity-scoped and shared with other screens; xmlViewModel lives only as long as this fragment.
 */
@AndroidEntryPoint
class XMLFragment : Fragment() {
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
        xmlViewModel.currentRowManager?.let { currentRowsManager ->
            try {
                Logger.i(
                    "CurrentRowManager",
                    "redrawItemsInStack called num of items: ${currentRowsManager.itemStack.size}"
                )
                for (item in currentRowsManager.itemStack) {
                    currentRowsManager.rowDisplay.redraw(item)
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

        uiController = MarkerHolder(
            binding,
            xmlViewModel,
            spoViewModel,
            mainViewModel.sharedData,
            xmlViewModel.rowState.sortOrder,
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

        // If etcsSyncController is null when the view is created, this view never observes route
        // updates.
        mainViewModel.etcsSyncController?.routeUpdate?.observe(viewLifecycleOwner) {
            updateRouteYRows(it)
        }

        // TUNNEL
        if (mainViewModel.settings.preferences.sharedPreferences.getBoolean("allow_tunnel", true)) {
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

        lifecycleScope.launchWhenCreated {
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

        // Bound to the activity rather than viewLifecycleOwner, so this keeps receiving until the
        // activity is destroyed.
        mainViewModel.trainState.ringing.observe(requireActivity()) {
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

        // These connection observers are also bound to the activity, not to this view.
        mainViewModel.connectionMonitor.connectionState.observe(requireActivity()) {
            reportUserConnectionDetails()
        }
        mainViewModel.connectionMonitor.connectionDetails.observe(requireActivity()) {
            showUserConnectionDetails(it)
        }

        mainViewModel.trainState.bluetoothRestart.observe(viewLifecycleOwner) { restartBluetooth() }
        mainViewModel.trainState.sortOrder.observe(viewLifecycleOwner) { onSortOrderChanged(it) }

        mainViewModel.trainState.brakingUpdate.observe(viewLifecycleOwner) { }
        mainViewModel.trainState.stations.observe(viewLifecycleOwner) { }

        lifecycleScope.launch {
            collectTrainDocs()
        }

        lifecycleScope.launch {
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

        lifecycleScope.launch {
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

    fun loadLayoutRatio() {
        // Reuses the store when the view is recreated on the same fragment instance.
        if (!::layoutRatioPref.isInitialized) layoutRatioPref = SettingsStore(requireContext())
        val selectedRatio = layoutRatioPref.getSelectedRatio()
        mainViewModel.selectPanelRatio(selectedRatio)
        Logger.i("sendEvent", "sendEvent $selectedRatio")
    }

    companion object {
        const val FRAGMENT_NAME = "XMLFragment"
    }
}
