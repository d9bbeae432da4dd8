package app.bluetooth.ui2

import android.bluetooth.BluetoothDevice

/**
 * Immutable screen snapshot. The collector replaces it through copy and changes only the
 * connection flags and the message.
 */
data class BluetoothUiState(
    val scannedDevices: List<BluetoothDevice>, // Prohledávaná (čerstvá) zařízení
    val pairedDevices: List<BluetoothDevice>,  // Spárovaná zařízení
    val isConnected: Boolean,                  // Zda je zařízení připojeno
    val isConnecting: Boolean,                 // Zda se právě probíhá připojení
    val errorMessage: String?,                 // Chybová/informační zpráva pro uživatele
    val isScanning: Boolean = false            // Zda běží vyhledávání
) {
    /** The state before anything is known: no devices, not connected. */
    constructor() : this(emptyList(), emptyList(), false, false, null)
}
