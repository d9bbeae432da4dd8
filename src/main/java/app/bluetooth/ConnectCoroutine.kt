package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

/**
 * The GPS screen's connection test: opens the serial (SPP) link to device and closes it again, so
 * the timetable can connect later. connected and the test state tell how it went.
 */
class ConnectCoroutine(
    val model: GPSComTestViewModel,
    val device: BluetoothDevice,
) : suspend (CoroutineScope) -> Unit {
    @SuppressLint("MissingPermission")
    override suspend fun invoke(scope: CoroutineScope) {
        model.testState.value = "Connecting"
        try {
            val socket = device.createRfcommSocketToServiceRecord(model.sppUuid)
            try {
                socket.connect()
            } finally {
                socket.close()
            }
            model.log("test connection to ${device.address} succeeded")
            model.connectedFlow.value = true
            model.testState.value = "Connected"
        } catch (e: IOException) {
            model.log("test connection to ${device.address} failed: ${e.message}")
            model.connectedFlow.value = false
            model.testState.value = "Error"
        } catch (e: SecurityException) {
            model.connectedFlow.value = false
            model.testState.value = "Error"
        }
    }
}
