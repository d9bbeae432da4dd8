package storage

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

/** The Bluetooth device last connected, as kept in the preferences (name and MAC address). */
data class SavedDevice(val name: String, val address: String) {
    /** The device with this address, or null without a Bluetooth adapter. */
    val device: BluetoothDevice?
        get() = BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(address)
}
