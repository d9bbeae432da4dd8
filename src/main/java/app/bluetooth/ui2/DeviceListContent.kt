package app.bluetooth.ui2

import androidx.compose.foundation.lazy.LazyItemScope as d_2
import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.Composable
import app.search.ViewEventHandler
import app.util.AppUtils
import app.util.DeviceRow

// Item content for the device list: one row per Bluetooth device, and clicking a row reports that device.
fun DeviceListContent(devices: List<BluetoothDevice>, state: BluetoothUiState, onDeviceClick: ViewEventHandler): @Composable d_2.(Int) -> Unit = { index ->
    val device = devices[index]
    AppUtils.DeviceRow(device, state.isConnecting, DeviceClickAction(onDeviceClick, device))
}
