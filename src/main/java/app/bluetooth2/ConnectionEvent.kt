package app.bluetooth2

import bluetooth.BluetoothMessage
import cz.melterel.etd.bluetooth.presentation.ConnectionResult

/** What a Bluetooth connection reports, as the Bluetooth screen's state collector reads it. */
sealed interface ConnectionEvent

data object ConnectionEstablished : ConnectionEvent

data class ConnectionInterrupted(val message: String) : ConnectionEvent

data class TransferSucceeded(val message: BluetoothMessage) : ConnectionEvent

/** The same report under the collector's names: an error is an interruption, a line a transfer. */
fun ConnectionResult.toConnectionEvent(): ConnectionEvent = when (this) {
    is ConnectionResult.ConnectionEstablished -> ConnectionEstablished
    is ConnectionResult.TransferSucceeded -> TransferSucceeded(BluetoothMessage(message))
    is ConnectionResult.Error -> ConnectionInterrupted(message)
}
