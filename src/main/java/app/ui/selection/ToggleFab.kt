package app.ui.selection

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.BluetoothSearching
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.bluetooth.ui2.DeviceActionGroup
import app.ui.StationDirectionButtons
import app.ui.util.ToggleFabState

/**
 * The Bluetooth screen's floating button: searching while [checked]; a tap hands the other state to [onToggle]. It
 * restarts through DeviceActionLambda 1.
 */
@Composable
fun ToggleFab(checked: Boolean, onToggle: (Boolean) -> Unit) = DeviceActionGroup(1, Unit, checked, onToggle) {
    StationDirectionButtons(ToggleFabState(if (checked) Icons.Filled.BluetoothSearching else Icons.Filled.Bluetooth, null), checked, onToggle, currentComposer, 0)
}
