package cz.melterel.etd.xmlttp.viewmodel

import androidx.lifecycle.MutableLiveData
import app.railway.RideUiState
import app.ui.station.SortOrder
import app.ui.station.StationItemBase

/**
 * The ride's state that the timetable screen's fragments observe (MainXMLTTPViewModel.trainState,
 * read by XMLFragment, AlertObserver, StatusObserver and JalvoTroFragmentV2). The tunnel is the
 * ride's own value in [RideUiState].
 */
class XmlTrainState(uiState: RideUiState) {
    /** True while the train is in a tunnel. */
    val tunnelState: MutableLiveData<Boolean> = uiState.isInTunnel
    /** True while the tunnel dialog should show. */
    val tunnelWarning: MutableLiveData<Boolean> = uiState.tunnelDialogVisible
    /** The fragment's own station list (not the ride's stations, which the ride sets for the approaching and passing station). */
    val stations = MutableLiveData<List<StationItemBase>>()
    /** A GPS status text to show; null clears it. */
    val gpsMessage = MutableLiveData<String?>()
    val workOnBoard = MutableLiveData<Boolean>()
    /** Ringing ("zvonění") before a station. */
    val ringing = MutableLiveData<Boolean>()
    /** True while the GPS position is still being acquired. */
    val gpsLoading = MutableLiveData<Boolean>()
    val displayState = MutableLiveData<Boolean>()
    val bluetoothRestart = MutableLiveData<Unit>()
    val sortOrder = MutableLiveData<SortOrder>()
    val brakingUpdate = MutableLiveData<Unit>()
    /** True while a report-obligation alert is shown. */
    val obligationAlert = MutableLiveData<Boolean>()
    val trainConfigLoad = MutableLiveData<Unit>()
    val listAction = MutableLiveData<Unit>()
}
