package app.bluetooth.ui2

import android.bluetooth.BluetoothDevice
import android.location.Location
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.devices2.CombinedActionLambda

/** The scanned devices' rows, or the placeholder when nothing is paired or found. */
internal fun LazyListScope.deviceListItems(state: BluetoothUiState, onItemClick: Any) {
    CombinedActionLambda(state, 1, onItemClick).invoke(this)
}

/**
 * The Bluetooth screen's content (DeviceDetailContent) with its actions, in lowered form:
 * disconnect, close, scan again and connect to a listed device.
 */
class DeviceDetailContent(
    val state: BluetoothUiState,
    val device: BluetoothDevice?,
    val enabled: Boolean,
    val location: Location?,
    val disconnectAction: Function0<*>,
    val closeAction: Function0<*>,
    val scanAction: Function0<*>,
    val connectAction: Function1<*, *>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(-1223788534, true, @Composable {
            DeviceDetailContent(
                state = state,
                device = device,
                searching = enabled,
                location = location,
                onConnect = { disconnectAction() },
                onDisconnect = { closeAction() },
                onScan = { scanAction() },
                onItemClick = connectAction as (BluetoothUiState) -> Unit,
            )
        }).invoke(composer, 0)
    }
}
