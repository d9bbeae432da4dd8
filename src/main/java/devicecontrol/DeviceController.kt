package devicecontrol

import android.bluetooth.BluetoothDevice

/** What AutomaticReconnect calls back to connect the lost device again. */
interface DeviceController {
    fun reconnect(device: BluetoothDevice)
}
