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

    companion object {
        /**
         * copy for the Java state updates: bit i of keep takes field i (0 scannedDevices ... 4
         * errorMessage) from state, a clear bit takes the value passed; isScanning is kept.
         */
        @JvmStatic
        fun copy(
            state: BluetoothUiState,
            scannedDevices: List<BluetoothDevice>?,
            pairedDevices: List<BluetoothDevice>?,
            isConnected: Boolean,
            isConnecting: Boolean,
            errorMessage: String?,
            keep: Int
        ): BluetoothUiState = state.copy(
            scannedDevices = if (keep and 1 != 0) state.scannedDevices else scannedDevices!!,
            pairedDevices = if (keep and 2 != 0) state.pairedDevices else pairedDevices!!,
            isConnected = if (keep and 4 != 0) state.isConnected else isConnected,
            isConnecting = if (keep and 8 != 0) state.isConnecting else isConnecting,
            errorMessage = if (keep and 16 != 0) state.errorMessage else errorMessage,
        )
    }
}
