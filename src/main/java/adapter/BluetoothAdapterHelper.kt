package adapter

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

/** Holds the device's Bluetooth adapter (null without Bluetooth) for the GPS screens. */
class BluetoothAdapterHelper(private val adapter: BluetoothAdapter?) {
    /** The paired devices; empty without an adapter, with Bluetooth off or without the permission. */
    @SuppressLint("MissingPermission")
    fun pairedDevices(): List<BluetoothDevice> = try {
        adapter?.takeIf { it.isEnabled }?.bondedDevices?.toList() ?: emptyList()
    } catch (e: SecurityException) {
        emptyList()
    }
}
