/*
 * Shows found Bluetooth devices and one device's screen in Compose. DeviceRow draws a device as a
 * tappable row, the AppUtils extension hands that same row to DeviceActionGroup kind 0, and
 * DeviceStateContent passes its state and callbacks on to DeviceDetailContent. None of these keeps
 * state of its own; everything comes from the caller's arguments and BluetoothUiState.
 */
package app.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.location.Location
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.bluetooth.BluetoothUi
import app.bluetooth.ui2.BluetoothUiState
import app.bluetooth.ui2.DeviceActionGroup
import app.bluetooth.ui2.DeviceDetailContent
import cz.melterel.etd.evmerio.test.R

/** A found Bluetooth device: its name (or "Neznámé") and address; a tap calls onClick unless connecting. */
@SuppressLint("MissingPermission")
@Composable
fun DeviceRow(device: BluetoothDevice, isConnecting: Boolean, onClick: () -> Any?) {
    // Clicks are disabled while isConnecting is true, so onClick is not called again during a
    // connection attempt; clickable comes before padding, so the padded edge is tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !isConnecting) { onClick() }
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon tint and both text lines use the same textcolor resource, so the whole row
        // follows that one color.
        Icon(BluetoothUi.getBluetoothIcon(), contentDescription = null, modifier = Modifier.size(24.dp), tint = colorResource(R.color.textcolor))
        Spacer(Modifier.width(12.dp))
        Column {
            // A device that reports no name gives null here, and the row then shows "Neznámé"
            // above its address.
            Text(device.name ?: "Neznámé", color = colorResource(R.color.textcolor), style = MaterialTheme.typography.bodyLarge)
            Text(device.address, color = colorResource(R.color.textcolor), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** DeviceRow as the device list calls it, on AppUtils (a tap: a DeviceClickAction); it restarts through DeviceActionLambda 0. */
@Composable
fun AppUtils.DeviceRow(device: BluetoothDevice, isConnecting: Boolean, onClick: () -> Any?) {
    // The app.util qualifier makes the call reach the top-level row above rather than this
    // extension, which would otherwise call itself.
    DeviceActionGroup(0, device, isConnecting, onClick) { app.util.DeviceRow(device, isConnecting, onClick) }
}

/**
 * The device screen for one device: connected (isConnected) or not, with its actions: a tap on a
 * listed device, disconnect, scan again and close.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DeviceStateContent(
    state: BluetoothUiState,
    device: BluetoothDevice,
    isConnected: Boolean,
    location: Location?,
    onDeviceClick: (BluetoothDevice) -> Unit,
    onDeviceDisconnect: () -> Unit,
    onRefreshScan: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The copied state's isConnected flag is replaced by the isConnected argument, while searching
    // is read from the caller's state.isScanning.
    DeviceDetailContent(
        state = state.copy(isConnected = isConnected),
        device = device,
        searching = state.isScanning,
        location = location,
        onConnect = onDeviceDisconnect,
        onDisconnect = onDismiss,
        onScan = onRefreshScan,
        onItemClick = onDeviceClick as (BluetoothUiState) -> Unit,
    )
}
