/*
 * Renders one of two screen bodies picked by the id given at construction, casting owner to what
 * that case needs. In case 1, the Bluetooth view model's two flows and one LiveData are turned
 * into Compose state, so any new emission recomposes the body; its messages also drive a one-shot
 * toast effect. In case 5, reading the State's value subscribes the list to it, so a new track
 * list redraws the whole column.
 */
package app.ui.selection

import android.bluetooth.BluetoothDevice
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bluetooth.ui2.BluetoothDeviceContent
import app.bluetooth.ui2.BluetoothFragment
import app.prefs.DispatchAction
import app.search.ViewEventHandler
import app.spo.ui.ViewActionLambda
import app.spo.ui2.MultiActionRunner
import app.ui.spoRecordItem
import cz.melterel.etd.evmerio.test.R
import spotrack.SpoTrack

/**
 * A screen's body chosen by id. Id 1: the Bluetooth device screen of a BluetoothFragment (the
 * scan, connecting, the connected device with its last position, and the view model's messages as
 * toasts). Id 5: the SPO test screen (TestSPOActivity), owner the state of its parsed tracks: each
 * track's title over its records.
 */
class SelectionLambda(private val id: Int, private val owner: Any) {
    @Composable
    fun Content() {
        // Any id other than 1 or 5 emits nothing, and each branch's cast of owner throws
        // ClassCastException if the id was paired with another owner type.
        when (id) {
            1 -> {
                val fragment = owner as BluetoothFragment
                val viewModel = fragment.viewModel
                val state = viewModel.combinedState.collectAsState()
                val location = viewModel.mutableMessage.collectAsState()
                // observeAsState gives null until the LiveData holds a value, which the toast
                // effect below skips.
                val message = viewModel.message.observeAsState()
                val context = LocalContext.current
                // Keyed on the message text, the effect reruns only when that value changes, so
                // the same text arriving twice in a row shows one toast.
                LaunchedEffect(message.value) {
                    message.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                }
                // The reconnect helper's device is cast to a nullable BluetoothDevice, so no
                // device passes null; scanning is read from the same state snapshot as the first
                // argument, and the built content is invoked directly with the current composer.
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
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val tracks = (owner as State<List<SpoTrack>>).value
                // Each track adds one title item followed by its record items, all in one flat
                // lazy list.
                LazyColumn {
                    tracks.forEach { track ->
                        item { Text(track.title, fontWeight = FontWeight.Bold, color = colorResource(R.color.textcolor)) }
                        // Records whose instructionId is "0" are dropped, e.g. records with ids
                        // "0", "12", "7" give the title plus two rows.
                        items(track.records.filter { it.instructionId != "0" }) {
                            spoRecordItem(0, 0, currentComposer, Modifier.padding(8.dp), it, false)
                        }
                    }
                }
            }
        }
    }
}
