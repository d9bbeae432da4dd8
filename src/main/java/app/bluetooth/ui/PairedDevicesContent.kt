/*
 * Holds every argument of a DevicePairingScreen call, so that call can be repeated later from a
 * composer alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bluetooth.ui

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.bluetooth.BluetoothUi

/** Znovu vykreslí DevicePairingScreen se seznamem spárovaných zařízení. */
internal class PairedDevicesContent(
    val modifier: Modifier,
    val pairedDevices: List<BluetoothDevice>,
    val onClearDevice: () -> Unit,
    val onConnectDevice: (BluetoothDevice) -> Unit,
    val changedFlags: Int,
    val flags: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word passes through updateChangedFlags with bit 0 set; the second is
        // handed on as stored.
        BluetoothUi.DevicePairingScreen(
            modifier = modifier,
            pairedDevices = pairedDevices,
            onClearDevice = onClearDevice,
            onConnectDevice = onConnectDevice,
            composer = composer,
            flags = updateChangedFlags(changedFlags or 1),
            flags1 = flags
        )
    }
}
