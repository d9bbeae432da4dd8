/*
 * Runs classic Bluetooth discovery and one serial connection at a time for a GPS device. A single
 * receiver, registered once by restart, turns system broadcasts into the devices list, the
 * discovering flags and the events flow. Each restart reloads the paired devices, clears the found
 * list and starts a fresh discovery. openConnection stores its socket in the shared socket field
 * and emits each received line. closeConnection clears that field and closes the socket, which
 * ends the read loop; whether the socket is still current then decides between a quiet end and a
 * reported loss.
 */
package app.bluetooth2

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.bluetooth.presentation.BluetoothEvent
import cz.melterel.etd.bluetooth.presentation.ConnectionResult
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

/**
 * Classic Bluetooth for an external GPS: the paired devices, discovery of others, and one serial
 * (SPP) connection whose text lines are passed on as they arrive.
 */
@SuppressLint("MissingPermission")
class BluetoothController(private val context: Context) {
    /**
     * On a device without Bluetooth, the service or its adapter can be null; restart then returns
     * without any event.
     */
    val bluetoothManager: Lazy<BluetoothManager?> = lazy { context.getSystemService(BluetoothManager::class.java) }
    private val adapter: BluetoothAdapter? by lazy { bluetoothManager.value?.adapter }

    /** Devices found by the running discovery. */
    val devices = MutableStateFlow<List<BluetoothDevice>>(emptyList())
    private val _bondedDevices = MutableStateFlow<List<BluetoothDevice>>(emptyList())
    val bondedDevices: StateFlow<List<BluetoothDevice>> = _bondedDevices
    private val _discovering = MutableStateFlow(false)
    val discovering: StateFlow<Boolean> = _discovering
    /**
     * The 16 extra slots let tryEmit return at once from the receiver. Once they are full while a
     * collector lags, an event is dropped, and with no collector every event is lost.
     */
    private val _events = MutableSharedFlow<BluetoothEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<BluetoothEvent> = _events

    /** True while a device is connected. */
    val connectionState = MutableLiveData(false)
    /** True while discovery runs. */
    val discoveryActive = MutableLiveData(false)

    /**
     * Only one socket is current at a time. Its identity tells a running openConnection whether
     * its own socket was closed deliberately.
     */
    private var socket: BluetoothSocket? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device = IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java) ?: return
                    // A device reported twice in one discovery is kept only once, and the event
                    // still fires both times.
                    devices.update { if (device in it) it else it + device }
                    _events.tryEmit(BluetoothEvent.DeviceFound)
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> setDiscovering(true)
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    setDiscovering(false)
                    // The count covers only this discovery, because restart empties the list
                    // before starting it.
                    _events.tryEmit(BluetoothEvent.DiscoveryFinished(devices.value.size))
                }
                BluetoothAdapter.ACTION_STATE_CHANGED ->
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                        setDiscovering(false)
                        _events.tryEmit(BluetoothEvent.BluetoothDisabled)
                    }
            }
        }
    }

    /**
     * Keeps restart from registering the receiver twice, and keeps release from unregistering it
     * when it is not registered.
     */
    private var registered = false

    init {
        // Constructing the controller already registers the receiver and, when it has permission
        // and Bluetooth is on, starts discovery.
        restart()
    }

    private fun setDiscovering(active: Boolean) {
        _discovering.value = active
        // The StateFlow changes at once, while the LiveData value reaches its observers later on
        // the main thread.
        discoveryActive.postValue(active)
    }

    /**
     * Below Android 12 no runtime check is made; from 12 on, both CONNECT and SCAN are needed,
     * since && binds before ||.
     */
    private fun hasPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED

    /** Listens for Bluetooth broadcasts again, reloads the paired devices and starts a new discovery. */
    fun restart() {
        if (!registered) {
            val filter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            }
            // Registration comes before the permission check, so broadcasts such as Bluetooth
            // turning off arrive even without permission.
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
            registered = true
        }
        if (!hasPermission()) {
            _events.tryEmit(BluetoothEvent.PermissionNeeded)
            return
        }
        val adapter = adapter ?: return
        if (!adapter.isEnabled) {
            _events.tryEmit(BluetoothEvent.BluetoothDisabled)
            return
        }
        _bondedDevices.value = adapter.bondedDevices?.toList() ?: emptyList()
        // Cancelling first makes a discovery that is already running start over with the emptied
        // list.
        devices.value = emptyList()
        adapter.cancelDiscovery()
        adapter.startDiscovery()
    }

    /**
     * Connects to device over SPP and emits each line it sends. A lost connection emits an Error
     * and calls onLost; closeConnection ends the flow quietly.
     */
    fun openConnection(device: BluetoothDevice, onLost: () -> Unit): Flow<ConnectionResult> = flow {
        // Thrown inside the flow, this reaches the collector as an exception, not as a
        // ConnectionResult.Error.
        if (!hasPermission()) throw SecurityException("No permission for Bluetooth")
        adapter?.cancelDiscovery()
        // Closing the previous socket ends its flow's loop. Because that socket is no longer
        // current, it ends without an Error or onLost.
        closeConnection()
        val socket = device.createRfcommSocketToServiceRecord(SPP_UUID)
        this@BluetoothController.socket = socket
        try {
            socket.connect()
        } catch (e: IOException) {
            socket.close()
            // A newer openConnection may already have replaced the field, so only this flow's own
            // socket is cleared.
            if (this@BluetoothController.socket === socket) this@BluetoothController.socket = null
            emit(ConnectionResult.Error("Connection failed: ${e.message}"))
            return@flow
        }
        connectionState.postValue(true)
        emit(ConnectionResult.ConnectionEstablished)
        try {
            val reader = socket.inputStream.bufferedReader(Charsets.US_ASCII)
            while (true) {
                // A null line means the stream ended, which is handled the same way as a read that
                // throws.
                val line = reader.readLine() ?: break
                if (line.isNotBlank()) emit(ConnectionResult.TransferSucceeded(line.trim()))
            }
        } catch (e: IOException) {
            // Reading stops when the device goes away or closeConnection closes the socket.
        }
        // Example: a user disconnect calls closeSocket, which nulls the field, so the blocked read
        // throws and this check fails, and the flow completes quietly. If the device drops
        // instead, the field still holds this socket, so Error is emitted and onLost lets
        // reconnect start.
        if (this@BluetoothController.socket === socket) {
            closeConnection()
            emit(ConnectionResult.Error("Connection lost"))
            onLost()
        }
    }.flowOn(Dispatchers.IO)

    /** The collection of the open connection's flow, cancelled on disconnect. */
    var connection: kotlinx.coroutines.Job? = null

    /** Starts a new scan (and reloads the paired devices). */
    fun startScanning() = restart()

    /** Closes the open connection's socket. */
    fun closeSocket() = closeConnection()

    /** Stops a running discovery. */
    fun stopDiscovery() {
        if (hasPermission()) adapter?.cancelDiscovery()
    }

    fun closeConnection() {
        val socket = socket
        // The field is cleared before the close wakes the reading loop, so that loop sees the end
        // as deliberate.
        this.socket = null
        try {
            socket?.close()
        } catch (e: IOException) {
        }
        // This is posted even when no socket was open.
        connectionState.postValue(false)
    }

    /** Stops discovery, closes the connection and stops listening for Bluetooth broadcasts. */
    fun release() {
        // unregisterReceiver throws for a receiver that is not registered, hence the flag check.
        if (registered) context.unregisterReceiver(receiver)
        registered = false
        if (hasPermission()) adapter?.cancelDiscovery()
        closeConnection()
    }

    companion object {
        /** The Serial Port Profile service. */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
