package cz.melterel.etd.bluetooth.presentation

/** What BluetoothController reports besides the device lists. */
sealed interface BluetoothEvent {
    data object DeviceFound : BluetoothEvent
    data object PermissionNeeded : BluetoothEvent
    data object BluetoothDisabled : BluetoothEvent
    data class DiscoveryFinished(val count: Int) : BluetoothEvent
}
