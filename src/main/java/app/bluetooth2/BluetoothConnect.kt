package app.bluetooth2

import android.bluetooth.BluetoothDevice
import app.evmerio.widgets.AutomaticReconnect
import cz.melterel.etd.bluetooth.presentation.ConnectionResult
import kotlinx.coroutines.flow.Flow

/** Connects to device; when the connection is lost, reconnect tries this device again. */
fun BluetoothController.connect(device: BluetoothDevice, reconnect: AutomaticReconnect): Flow<ConnectionResult> {
    reconnect.setDevice(device)
    return openConnection(device) { reconnect.startReconnect() }
}
