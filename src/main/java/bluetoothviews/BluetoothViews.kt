package bluetoothviews

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.bluetooth.BluetoothUi
import app.compose.util.restartGroup
import app.spo.ui2.DeviceListContent
import app.spo.ui2.ViewModelContentWrapper

/** The paired devices' list (BluetoothUi.DeviceList, [device] marked); restarts through DeviceListContent kind 1. */
@Suppress("UNCHECKED_CAST")
fun bluetoothDeviceList(devices: List<BluetoothDevice>, device: BluetoothDevice?, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270122, DeviceListContent(devices, device, onSelect, changed)) {
        BluetoothUi.DeviceList(devices, device, onSelect as (BluetoothDevice) -> Unit)
    }

/** [content] in a box filling its place (content takes the box's scope); restarts through ViewModelContentWrapper kind 2. */
fun ContentBox(content: Function3<Any?, Composer, Int, Unit>, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270124, ViewModelContentWrapper(changed, 2, content)) {
        Box(Modifier.fillMaxSize()) { content(this, currentComposer, 0) }
    }
