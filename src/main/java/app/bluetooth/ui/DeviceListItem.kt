/*
 * Draws the row at a given index of a device list as a DeviceItem followed by a divider. The row
 * is marked selected when its device equals the chosen one, and the connect callback is passed
 * through unchanged.
 */
package app.bluetooth.ui

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import app.bluetooth.BluetoothUi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/** Položka seznamu zařízení – DeviceItem (vybrané, pokud je to zvolené zařízení) a oddělovač. */
internal class DeviceListItem(
    val items: List<BluetoothDevice>,
    val device: BluetoothDevice,
    val onConnectDevice: (BluetoothDevice) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        composableLambdaInstance(729178231, true, @Composable { content(scope, index, composer, changed) }).invoke(composer, 0)
    }

    @Composable
    private fun content(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index comes from the lazy list and must lie inside items, or this lookup throws.
        val item = items[index]
        composer.startReplaceableGroup(729178230)
        // When device matches no entry, every row is drawn unselected.
        BluetoothUi.DeviceItem(item, item == device, onConnectDevice, composer, 8)
        HorizontalDivider()
        composer.endReplaceableGroup()
    }
}
