package adapter

import android.bluetooth.BluetoothAdapter

/** Holds the device's Bluetooth adapter (null without Bluetooth) for the GPS screens. */
class BluetoothAdapterHelper(private val adapter: BluetoothAdapter?)
