package app.bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context

/** Whether the phone's Bluetooth can be used now: an adapter exists and is switched on. */
class BluetoothState(private val context: Context) {
    fun isAvailable(): Boolean =
        context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true
}
