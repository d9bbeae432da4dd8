package devicecontrol

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import app.components.NmeaParser
import bluetooth.BluetoothConnection
import bluetooth.readSocket
import cz.melterel.etd.bluetooth.garmin.GPSCOMViewModel
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import storage.SavedDevice

/**
 * Connects the GPS over SPP, saves it as the device to connect next time ("saved_device") and
 * keeps the last lines it sends, passing their NMEA positions to the location hub; a lost
 * connection goes to the view model's AutomaticReconnect.
 */
class ConnectDeviceCoroutine {
    @SuppressLint("MissingPermission")
    suspend operator fun invoke(vm: GPSCOMViewModel, device: BluetoothDevice) {
        vm._busyFlow.value = true
        vm._connectionState.value = "Connecting"
        val socket = try {
            // With Bluetooth off the socket can't connect, as on a device.
            if (vm.bluetoothAdapter?.isEnabled != true) throw IOException("Bluetooth is off")
            vm.bluetoothAdapter?.cancelDiscovery()
            device.createRfcommSocketToServiceRecord(vm.sppUuid).also {
                try {
                    it.connect()
                } catch (e: IOException) {
                    try {
                        it.close()
                    } catch (c: IOException) {
                    }
                    throw e
                }
            }
        } catch (e: IOException) {
            vm.log("connect failed: ${e.message}")
            vm._lastError.value = e.message
            vm._connectionState.value = "Error"
            // A reconnect that fails (the receiver still out of reach) is tried again a little later.
            if (vm._reconnectingFlow.value && vm.deviceConnector.device != null) {
                vm._busyFlow.value = false
                delay(RETRY_DELAY_MS)
                vm.deviceConnector.startReconnect()
                return
            }
            vm._reconnectingFlow.value = false
            vm._busyFlow.value = false
            vm.isConnecting = false
            return
        }
        vm.socket = socket
        vm.isConnecting = false
        vm.connectEnabled.value = true
        val saved = SavedDevice(device.name ?: device.address, device.address)
        vm.bluetoothDeviceStorage.save(saved)
        vm._selectedDeviceFlow.value = saved
        vm._connectionState.value = "Connected"
        vm._reconnectingFlow.value = false
        vm._busyFlow.value = false
        // Reads arrive in chunks; each whole line is kept and its NMEA position, if any, goes to
        // the location hub.
        val pending = StringBuilder()
        flow { readSocket(BluetoothConnection(socket)) }
            .catch { vm.log("connection lost") }
            .collect {
                pending.append(it.message)
                var end = pending.indexOf("\n")
                while (end >= 0) {
                    val line = pending.substring(0, end).trim()
                    pending.delete(0, end + 1)
                    if (line.isNotEmpty()) {
                        vm._messages.value = (vm._messages.value + line).takeLast(100)
                        NmeaParser.location(line)?.let { location ->
                            // A GGA after the RMC of the same fix keeps the RMC's speed and bearing.
                            val last = vm.locationHub.locationStore.last.value
                            if (!location.hasSpeed() && last != null && last.hasSpeed() && last.latitude == location.latitude && last.longitude == location.longitude) {
                                location.speed = last.speed
                                location.bearing = last.bearing
                            }
                            vm.locationHub.locationStore.record(location)
                        }
                    }
                    end = pending.indexOf("\n")
                }
            }
        try {
            socket.close()
        } catch (e: IOException) {
        }
        // After the timetable's switch turned the link off (Link.disconnect) there is nothing to
        // reconnect to.
        if (vm.socket !== socket) return
        vm.socket = null
        vm._connectionState.value = "Idle"
        vm._reconnectingFlow.value = true
        vm.deviceConnector.startReconnect()
    }

    companion object {
        /** The wait before a failed reconnect is tried again. */
        const val RETRY_DELAY_MS = 3_000L
    }
}
