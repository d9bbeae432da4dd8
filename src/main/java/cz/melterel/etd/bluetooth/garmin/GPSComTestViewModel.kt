/*
 * Runs a one-off test connection to a paired Bluetooth device found by its address, handing the
 * work to ConnectCoroutine on the IO dispatcher with this view model as its context. The flows it
 * exposes are shared under several names, so connected and connectedFlow are one and the same
 * flow.
 */
package cz.melterel.etd.bluetooth.garmin

import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import app.bluetooth.ConnectCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GPSComTestViewModel : ViewModel() {

    private val deviceId = "f144a198-0b19-49a5-981d-6a441f2dc28f"

    private val _connectedFlow = MutableStateFlow(false)
    val connected = _connectedFlow

    private val _stateFlow = MutableStateFlow("Idle")

    private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    fun hmacSha256(key: String, data: String): String {
        return try {
            val mac = Mac.getInstance("HmacSHA256")
            // toByteArray without a charset uses the platform default; any failure is logged and
            // an empty string is returned instead of throwing.
            mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
            val rawHmac = mac.doFinal(data.toByteArray())
            Base64.encodeToString(rawHmac, Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e("hmacSha256", "HMAC error: ${e.message}")
            ""
        }
    }

    fun log(msg: String) {
        Log.d("TestConnect", msg)
    }

    /** connected under the name the "forget device" action uses. */
    val connectedFlow get() = _connectedFlow

    /** The test connection: Idle, Connecting, Connected or Error. */
    val testState get() = _stateFlow

    internal val sppUuid get() = SPP_UUID

    /** Tests the connection to the paired device with this address (nothing when none has it). */
    @android.annotation.SuppressLint("MissingPermission")
    fun connectByAddress(address: String) {
        log("connectByAddress $address")
        // Exact address match among bonded devices; a missing adapter, a SecurityException or no
        // match all end the call without launching anything.
        val device = try {
            android.bluetooth.BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.firstOrNull { it.address == address }
        } catch (e: SecurityException) {
            null
        } ?: return
        viewModelScope.launch(Dispatchers.IO, block = ConnectCoroutine(this, device))
    }
}
