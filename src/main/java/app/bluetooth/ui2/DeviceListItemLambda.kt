/*
 * Captures a device's state, location and four callbacks so that Content can later pass them to
 * DeviceStateContent unchanged and in the same order. location may be null, and isConnected is
 * passed separately from the state's own isConnected flag.
 */
package app.bluetooth.ui2

import android.bluetooth.BluetoothDevice
import android.location.Location
import androidx.compose.runtime.Composable
import app.util.DeviceStateContent

class DeviceListItemLambda(
    private val state: BluetoothUiState,
    private val device: BluetoothDevice,
    private val isConnected: Boolean,
    private val location: Location?,
    private val onDeviceClick: (BluetoothDevice) -> Unit,
    private val onDeviceDisconnect: () -> Unit,
    private val onRefreshScan: () -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    fun Content() {
        DeviceStateContent(
            state,
            device,
            isConnected,
            location,
            onDeviceClick,
            onDeviceDisconnect,
            onRefreshScan,
            onDismiss
        )
    }
}
