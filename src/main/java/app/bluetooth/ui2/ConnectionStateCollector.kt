/*
 * Turns connection events into view-model changes. A successful connection stops automatic
 * reconnection and marks uiState connected. An interruption marks it disconnected and keeps the
 * event's message. A received transfer is parsed as NMEA and, when parsing succeeds, is recorded
 * as a Location and published. uiState changes go through MutableStateFlow.update, which reapplies
 * the copy until its compare-and-set succeeds.
 */
package app.bluetooth.ui2

import android.location.Location
import android.util.Log
import app.bluetooth2.ConnectionEstablished
import app.bluetooth2.ConnectionEvent
import app.bluetooth2.ConnectionInterrupted
import app.bluetooth2.TransferSucceeded
import app.components.NmeaParser
import app.evmerio.widgets.AutomaticReconnect
import bluetooth.NmeaPosition
import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel
import cz.melterel.etd.model.logger.Logger
import kotlinx.coroutines.flow.update

class ConnectionStateCollector(private val viewModel: BluetoothViewModel) {
    suspend fun collect(state: ConnectionEvent) {
        when (state) {
            is ConnectionEstablished -> {
                Log.d("Bluetooth", "Connection established")
                val automaticReconnect = viewModel.automaticReconnect
                AutomaticReconnect.log("Connection successful - stopping reconnection attempts")
                // The job is cancelled before the field is cleared, so the reference is not
                // dropped while the job still runs.
                automaticReconnect.reconnectionJob?.cancel()
                automaticReconnect.reconnectionJob = null
                AutomaticReconnect.log("Reconnection job cleaned up after successful connection")
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        isConnected = true,
                        isConnecting = false,
                        errorMessage = null
                    )
                }
            }

            is ConnectionInterrupted -> {
                Log.d("Bluetooth", "Connection error: ${state.message}")
                // isConnecting is cleared as well, so an interrupted attempt does not stay in the
                // connecting state.
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        isConnected = false,
                        isConnecting = false,
                        errorMessage = state.message
                    )
                }
            }

            is TransferSucceeded -> {
                val nmeaPosition = parseNMEA(state.message.text)
                if (nmeaPosition != null) {
                    val location = Location("bluetooth").apply {
                        latitude = nmeaPosition.latitude
                        longitude = nmeaPosition.longitude
                        // The fix time is the moment of receipt on this device, not the time
                        // written inside the NMEA sentence.
                        time = System.currentTimeMillis()
                    }

                    viewModel.locationManager.locationStore.record(location)
                    viewModel.mutableMessage.value = location
                }
            }
        }
    }

    // Parses GGA and RMC sentences; other sentences and parse failures yield null
    private fun parseNMEA(message: String): NmeaPosition? {
        var nmeaPosition: NmeaPosition? = null
        try {
            // Matching is by exact prefix, so only the GP talker ID counts: "$GNGGA" or "$GPGSV"
            // return null.
            if (message.startsWith("\$GPGGA")) {
                nmeaPosition = NmeaParser.parseGpgga(message)
            } else if (message.startsWith("\$GPRMC")) {
                nmeaPosition = NmeaParser.parseGprmc(message)
            }
        } catch (e: Exception) {
            // A failure is logged at info level with its message, which becomes the text "null"
            // when the exception has none, and the method then returns null.
            Logger.i("NMEAParser", e.message.toString())
        }
        return nmeaPosition
    }
}
