package cz.melterel.etd.bluetooth.garmin.ui.settingsscreen

import adapter.BluetoothAdapterHelper
import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import bluetooth.PreferencesStore
import app.bluetooth.ui.MainScreenState
import storage.BluetoothDeviceStorage
import storage.SavedDevice

@HiltViewModel
class GPSMainScreenViewModel @Inject constructor(
    adapter: BluetoothAdapter?,
    private val bluetoothDeviceStorage: BluetoothDeviceStorage,
    private val showOnceManager: PreferencesStore
) : ViewModel() {

    private val _screenState = MutableStateFlow(MainScreenState.LOADING)
    val screenState: StateFlow<MainScreenState> = _screenState

    private val _devices = MutableStateFlow<List<SavedDevice>>(emptyList())
    val devices: StateFlow<List<SavedDevice>> = _devices

    private val _selectedDevice = MutableStateFlow<SavedDevice?>(null)
    val selectedDevice: StateFlow<SavedDevice?> = _selectedDevice

    private val adapterHelper = BluetoothAdapterHelper(adapter)

    var hasStarted: Boolean = false

    /**
     * hasStarted is still false here, so LOADING is replaced by INIT at once.
     */
    init {
        refreshState()
    }

    /**
     * Checks run in order: not started or "gpscom" not yet shown gives INIT, a saved device gives
     * SETTINGS, and otherwise PAIRING. Callers must set hasStarted and call this again to get past
     * INIT.
     */
    fun refreshState() {
        if (!hasStarted) {
            _screenState.value = MainScreenState.INIT
            return
        }

        if (!showOnceManager.isShown("gpscom")) {
            _screenState.value = MainScreenState.INIT
            return
        }

        val lastDevice = bluetoothDeviceStorage.getLastConnectedDevice()
        if (lastDevice != null) {
            // The device is selected before the state switches, so SETTINGS observers see it.
            _selectedDevice.value = lastDevice
            _screenState.value = MainScreenState.SETTINGS
            return
        }

        _screenState.value = MainScreenState.PAIRING
    }

    /** The saved-device storage, as the screen's "forget device" action reads it. */
    val deviceStorage: BluetoothDeviceStorage get() = bluetoothDeviceStorage

    /** The show-once store (shared_pref_2), as the GPS intro's confirm action writes "gpscom". */
    val settings: PreferencesStore get() = showOnceManager

    /** True while the GPS screen is shown. */
    var active = false

    /** The screen has started: past INIT once the "gpscom" intro has been seen. */
    fun updateState() {
        hasStarted = true
        refreshState()
    }

    /** Marks the "gpscom" intro as seen and moves on from INIT. */
    fun introShown() {
        showOnceManager.setShown("gpscom")
        refreshState()
    }

    /** Reads the phone's paired Bluetooth devices into devices (empty without Bluetooth or permission). */
    fun loadPairedDevices() {
        _devices.value = adapterHelper.pairedDevices().map { SavedDevice(it.name ?: it.address, it.address) }
    }

    /** Keeps device as the one the timetable connects to ("saved_device") and shows it. */
    fun selectDevice(device: SavedDevice) {
        bluetoothDeviceStorage.save(device)
        refreshState()
    }
}
