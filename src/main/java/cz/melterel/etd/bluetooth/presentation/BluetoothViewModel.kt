/*
 * Drives the generic Bluetooth device screen: it merges the controller's scanned and bonded device
 * lists into one UI state, mirrors discovery activity and controller events into that state and a
 * message LiveData, and runs one device connection at a time. connect collects the controller's
 * connection result flow, feeds each result to ConnectionStateCollector and then updates the
 * message and the connecting and error fields; reconnect, the DeviceController callback, just
 * calls connect again. The controller is released when the view model is cleared.
 */
package cz.melterel.etd.bluetooth.presentation

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.util.Log
import androidx.annotation.RequiresPermission
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bluetooth2.BluetoothController
import app.bluetooth2.connect
import app.bluetooth2.toConnectionEvent
import app.bluetooth.ui2.ConnectionStateCollector
import android.location.Location
import dagger.hilt.android.lifecycle.HiltViewModel
import devicecontrol.DeviceController
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.channel.ChannelHub
import app.evmerio.widgets.AutomaticReconnect
import app.bluetooth.ui2.BluetoothUiState

@HiltViewModel
class BluetoothViewModel @Inject constructor(
    @JvmField val bluetoothController: BluetoothController,
    private val locationSharedManager: ChannelHub
) : ViewModel(), DeviceController {

    private val _uiState = MutableStateFlow(BluetoothUiState())
    private var connectJob: Job? = null
    /**
     * Built with this view model as its DeviceController and passed into each
     * bluetoothController.connect call.
     */
    val deviceConnector = AutomaticReconnect(this, viewModelScope)
    private val _message = MutableLiveData<String?>()
    val message = _message
    @JvmField val uiState = _uiState
    val controller get() = bluetoothController
    /** The controller under the name the timetable's Bluetooth dialog starts scanning with. */
    val scanner get() = bluetoothController
    val automaticReconnect get() = deviceConnector
    val locationManager get() = locationSharedManager
    /** The last position the connected receiver reported. */
    val mutableMessage = MutableStateFlow<Location?>(null)
    /** The running connection's collection, as the disconnect action cancels it. */
    val connectionJob get() = connectJob
    private val connectionCollector = ConnectionStateCollector(this)


    val connectionStateLive = bluetoothController.connectionState
    val deviceStateLive = bluetoothController.discoveryActive

    /**
     * Each emission of any of the three sources rebuilds the state as a copy of the current
     * uiState with both device lists replaced, so isScanning, isConnecting and errorMessage still
     * come from _uiState.
     */
    val combinedState =
        combine(
            bluetoothController.devices,
            bluetoothController.bondedDevices,
            _uiState
        ) { scanned, bonded, currentState ->
            val finalScanned = if (scanned.isEmpty()) emptyList() else scanned
            currentState.copy(
                scannedDevices = finalScanned,
                pairedDevices = bonded,
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _uiState.value)

    init {
        bluetoothController.discovering
            .onEach { isDiscovering ->
                _uiState.update { it.copy(isScanning = isDiscovering) }
            }
            .launchIn(viewModelScope)

        // DeviceFound is ignored here; the other events only set a user message, e.g. a
        // DiscoveryFinished with count 3 gives "3 devices found".
        bluetoothController.events
            .onEach { event ->
                when (event) {
                    is BluetoothEvent.DeviceFound -> { }
                    is BluetoothEvent.PermissionNeeded -> {
                        _message.value = "Permission required to check Bluetooth"
                    }
                    is BluetoothEvent.BluetoothDisabled -> {
                        _message.value = "Bluetooth turned off"
                    }
                    is BluetoothEvent.DiscoveryFinished -> {
                        _message.value = "${event.count} devices found"
                    }
                }
            }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        // Releases the controller once the view model's scope is finished.
        super<ViewModel>.onCleared()
        bluetoothController.release()
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    fun connect(device: BluetoothDevice) {
        _uiState.update { it.copy(isConnecting = true) }
        Log.d("Bluetooth", "Connect to device: " + device.name)
        // Cancelling the previous collection first keeps only one connection flow updating state,
        // so a second connect or a reconnect replaces the earlier one.
        connectJob?.cancel()
        connectJob = bluetoothController.connect(device, deviceConnector)
            .onEach { result ->
                Log.d("Bluetooth", "Connect to device result: " + result)
                // The collector sees every result before the when below, including
                // TransferSucceeded, which leaves isConnecting unchanged.
                connectionCollector.collect(result.toConnectionEvent())
                when (result) {
                    is ConnectionResult.ConnectionEstablished -> {
                        _message.value = "Connected: ${device.name?.toString() ?: device.address}"
                        _uiState.update {
                            it.copy(
                                isConnecting = false,
                                errorMessage = null
                            )
                        }
                    }
                    is ConnectionResult.TransferSucceeded -> {
                        _message.value = result.message
                    }
                    is ConnectionResult.Error -> {
                        _message.value = result.message
                        _uiState.update {
                            it.copy(
                                isConnecting = false,
                                errorMessage = result.message
                            )
                        }
                    }
                }
            }
            .catch { throwable ->
                _message.value = "Connection failed: ${throwable.message}"
                // catch also receives exceptions thrown inside onEach above; once it handles one
                // the flow ends, so no further results are collected until connect is called
                // again.
                _uiState.update {
                    it.copy(
                        isConnecting = false,
                        errorMessage = throwable.message
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    override fun reconnect(device: BluetoothDevice) {
        connect(device)
    }
}
