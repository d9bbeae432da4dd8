/*
 * Chooses by id which composable to draw and casts subject and onDeviceClick to the types that id
 * needs. Id 0 draws a DeviceRow for a BluetoothDevice, id 1 a ToggleFab that ignores subject, and
 * any other id a SectionScreen. A wrong pairing throws ClassCastException during composition.
 */
package app.bluetooth.ui2

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.Composable
import selnevo.ClickCallbacks
import selnevo.SectionModel
import app.ui.section.SectionScreen
import app.ui.selection.ToggleFab
import app.util.DeviceRow

internal class DeviceActionLambda(
    private val id: Int,
    private val subject: Any,
    private val  isConnected: Boolean,
    private val  onDeviceClick: Any
) {
    @Composable
    fun Content() {
        when (id) {
            0 -> DeviceRow(subject as BluetoothDevice, isConnected, onDeviceClick as DeviceClickAction)
            1 -> ToggleFab(isConnected , onDeviceClick as (Boolean) -> Unit)
            else -> SectionScreen(
                subject as SectionModel,
                onDeviceClick as ClickCallbacks,
                isConnected
            )
        }
    }
}
