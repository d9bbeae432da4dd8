package cz.melterel.etd.bluetooth.garmin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.logger.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import devicecontrol.ConnectDeviceCoroutine
import devicecontrol.DeviceController
import devicecontrol.RestoreDeviceCoroutine
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.channel.ChannelHub
import app.evmerio.widgets.AutomaticReconnect
import storage.BluetoothDeviceStorage
import storage.SavedDevice

/**
 * Acts as the DeviceController for AutomaticReconnect, which calls back into reconnect.
 */
@HiltViewModel
class GPSCOMViewModel @Inject constructor(
    internal val bluetoothAdapter: BluetoothAdapter?,
    internal val bluetoothDeviceStorage: BluetoothDeviceStorage,
    private val locationSharedManager: ChannelHub
) : ViewModel(), DeviceController {

    var started = false

    private val serviceId = "f144a198-0b19-49a5-981d-6a441f2dc28f"

    // UI states
    internal val _connectionState = MutableStateFlow("Idle")
    val connectionState: StateFlow<String> get() = _connectionState

    internal val _selectedDeviceFlow = MutableStateFlow<SavedDevice?>(null)
    val selectedDevice: StateFlow<SavedDevice?> = _selectedDeviceFlow

    internal val _reconnectingFlow = MutableStateFlow(false)
    val reconnecting: StateFlow<Boolean> = _reconnectingFlow

    internal val _lastError = MutableStateFlow<String?>(null)

    internal val _messages = MutableStateFlow<List<String>>(emptyList())

    internal val _busyFlow = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busyFlow

    /**
     * This is the standard Serial Port Profile UUID.
     */
    internal val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /** ---------------- RESTORE DEVICE ---------------- */
    fun restoreDevice() {
        val saved = bluetoothDeviceStorage.getLastConnectedDevice()
        // Set before the launch, so reconnecting is true right away and only when a saved device
        // exists.
        _reconnectingFlow.value = saved != null
        saved?.let {
            viewModelScope.launch {
                RestoreDeviceCoroutine()(this@GPSCOMViewModel, saved)
            }
        }
    }


    /**
     * Receives this view model as its DeviceController, so reconnects come back through reconnect
     * below.
     */
    internal val deviceConnector = AutomaticReconnect(this, viewModelScope)

    /** The running connection (ConnectDeviceCoroutine), cancelled when the timetable's switch goes off. */
    var connectJob: Job? = null

    fun connect(device: BluetoothDevice) {
        // The device is registered with the reconnector before connecting, so later reconnects
        // target this device.
        deviceConnector.setDevice(device)
        // Runs on the IO dispatcher, and a new job replaces the stored reference.
        connectJob = viewModelScope.launch(Dispatchers.IO) {
            ConnectDeviceCoroutine()(this@GPSCOMViewModel, device)
        }
    }

    /**
     * Goes through connect, so the device is registered again on every reconnect.
     */
    override fun reconnect(device: BluetoothDevice) {
        log("tryReconnect call")
        connect(device)
    }


    /**
     * Key and data are UTF-8 and the 32-byte digest is Base64-encoded without line breaks, giving
     * 44 characters. Any failure returns "" and is logged rather than thrown.
     */
    fun hmacSha256(key: String, data: String): String {
        return try {
            val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(secretKey)
            val rawHmac = mac.doFinal(data.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(rawHmac, Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e("hmacSha256", "HMAC error: ${e.message}")
            ""
        }
    }

    fun log(msg: String) {
        Logger.i("---Client", msg)
    }

    /** The location hub the receiver's positions go to. */
    internal val locationHub: ChannelHub get() = locationSharedManager

    /** The timetable's GPS switch: on while the app should be connected to the saved receiver. */
    val connectEnabled = MutableStateFlow(false)

    /** True while a connection started by the switch is being set up. */
    var isConnecting = false

    /** The open serial socket to the receiver, null while not connected. */
    @Volatile
    internal var socket: BluetoothSocket? = null

    /** The link to the receiver as the timetable's switch ends it. */
    val connection = Link()

    /** Whether the receiver is connected, as the timetable screen last found it. */
    val isConnected = MutableStateFlow(false)

    inner class Link {
        /** The receiver at the other end of the open socket, null while not connected. */
        fun device(): BluetoothDevice? = socket?.remoteDevice

        /** Stops reconnecting and closes the socket, so the connection ends for good. */
        fun disconnect() {
            deviceConnector.cancel()
            try {
                socket?.close()
            } catch (e: java.io.IOException) {
            }
            socket = null
            _reconnectingFlow.value = false
            _connectionState.value = "Idle"
        }
    }

    /** Connects to the saved receiver, as the timetable's switch asks. */
    fun startConnection() {
        connectEnabled.value = true
        restoreDevice()
        if (bluetoothDeviceStorage.getLastConnectedDevice() == null) isConnecting = false
    }
}
