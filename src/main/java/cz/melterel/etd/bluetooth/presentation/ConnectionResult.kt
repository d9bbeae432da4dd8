package cz.melterel.etd.bluetooth.presentation

/** Results of BluetoothController.connect: the connection, each line the device sends, or an error. */
sealed interface ConnectionResult {
    data object ConnectionEstablished : ConnectionResult
    data class TransferSucceeded(val message: String) : ConnectionResult
    data class Error(val message: String) : ConnectionResult
}
