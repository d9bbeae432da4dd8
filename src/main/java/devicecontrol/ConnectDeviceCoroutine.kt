package devicecontrol

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import bluetooth.BluetoothConnection
import bluetooth.readSocket
import com.google.gson.Gson
import cz.melterel.etd.bluetooth.garmin.GPSCOMViewModel
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import storage.SavedDevice

/**
 * Connects the GPS over SPP, saves it as the device to connect next time ("saved_device") and
 * keeps the last lines it sends; a lost connection goes to the view model's AutomaticReconnect.
 */
class ConnectDeviceCoroutine {
    @SuppressLint("MissingPermission")
    suspend operator fun invoke(vm: GPSCOMViewModel, device: BluetoothDevice) {
        vm._busyFlow.value = true
        vm._connectionState.value = "Connecting"
        val socket = try {
            vm.bluetoothAdapter?.cancelDiscovery()
            device.createRfcommSocketToServiceRecord(vm.sppUuid).also { it.connect() }
        } catch (e: IOException) {
            vm.log("connect failed: ${e.message}")
            vm._lastError.value = e.message
            vm._connectionState.value = "Error"
            vm._reconnectingFlow.value = false
            vm._busyFlow.value = false
            return
        }
        val saved = SavedDevice(device.name ?: device.address, device.address)
        vm.bluetoothDeviceStorage.prefs.edit().putString("saved_device", Gson().toJson(saved)).apply()
        vm._selectedDeviceFlow.value = saved
        vm._connectionState.value = "Connected"
        vm._reconnectingFlow.value = false
        vm._busyFlow.value = false
        flow { readSocket(BluetoothConnection(socket)) }
            .catch { vm.log("connection lost") }
            .collect { vm._messages.value = (vm._messages.value + it.message).takeLast(100) }
        try {
            socket.close()
        } catch (e: IOException) {
        }
        vm._connectionState.value = "Idle"
        vm._reconnectingFlow.value = true
        vm.deviceConnector.startReconnect()
    }
}
