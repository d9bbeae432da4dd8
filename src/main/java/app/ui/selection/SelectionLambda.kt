package app.ui.selection

import android.bluetooth.BluetoothDevice
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import app.bluetooth.ui2.BluetoothDeviceContent
import app.bluetooth.ui2.BluetoothFragment
import app.prefs.DispatchAction
import app.search.ViewEventHandler
import app.spo.ui.ViewActionLambda
import app.spo.ui2.MultiActionRunner

/**
 * A screen's body chosen by id. Id 1: the Bluetooth device screen of a BluetoothFragment (the
 * scan, connecting, the connected device with its last position, and the view model's messages as
 * toasts).
 */
class SelectionLambda(private val id: Int, private val owner: Any) {
    @Composable
    fun Content() {
        when (id) {
            1 -> {
                val fragment = owner as BluetoothFragment
                val viewModel = fragment.viewModel
                val state = viewModel.combinedState.collectAsState()
                val location = viewModel.mutableMessage.collectAsState()
                val message = viewModel.message.observeAsState()
                val context = LocalContext.current
                LaunchedEffect(message.value) {
                    message.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                }
                BluetoothDeviceContent(
                    state.value,
                    viewModel.automaticReconnect.device as BluetoothDevice?,
                    state.value.isScanning,
                    location.value,
                    MultiActionRunner(3, fragment),
                    ViewActionLambda(3, fragment),
                    DispatchAction(4, fragment),
                    ViewEventHandler(9, fragment),
                ).invoke(currentComposer, 0)
            }
        }
    }
}
