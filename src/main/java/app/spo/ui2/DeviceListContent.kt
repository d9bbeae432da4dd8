/*
 * Stores the arguments of one of two composable list calls and replays them when Compose invokes
 * it with a Composer. Each public constructor fixes kind and places its single object in target
 * and its list in items. invoke then casts target back to a Modifier or a nullable
 * BluetoothDevice.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui2

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import bluetoothviews.bluetoothDeviceList
import spoviews.findSpoContent

// Calls either the SPO content list (kind 0) or the Bluetooth device list (kind 1).
class DeviceListContent private constructor(
    val kind: Int,
    val target: Any?,
    val items: List<*>,
    val onSelect: (Any?) -> Unit,
    val changedBits: Int
) : (Composer, Int) -> Unit {

    /**
     * The private constructor can only be reached through these two constructors, so kind is 0 or
     * 1.
     */
    constructor(modifier: Modifier, items: List<*>, onSelect: (Any?) -> Unit, changedBits: Int) :
        this(0, modifier, items, onSelect, changedBits)

    constructor(devices: List<*>, device: BluetoothDevice?, onSelectDevice: (Any?) -> Unit, changedBits: Int) :
        this(1, device, devices, onSelectDevice, changedBits)

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // The lowest bit is set on the stored changedBits, and the incoming p2 is not used
                // for the flags.
                val akt1 = updateChangedFlags(changedBits or 1)
                findSpoContent(target as Modifier, items, onSelect, p1, akt1)
            }
            else -> {
                val akt1 = updateChangedFlags(changedBits or 1)
                @Suppress("UNCHECKED_CAST")
                bluetoothDeviceList(items as List<BluetoothDevice>, target as BluetoothDevice?, onSelect, p1, akt1)
            }
        }
    }
}
