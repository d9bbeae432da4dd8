package app.saveddevice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.bluetooth.BluetoothUi
import app.bluetooth.ui.DeviceLazyListContent
import app.bluetooth.ui.DeviceScreenContent
import app.bluetooth.ui.DeviceSelectorContent
import cz.melterel.etd.evmerio.test.R
import renveza.ComposableHelper
import helpers.LayoutHelpers
import storage.SavedDevice

/**
 * The GPS screen once a device is saved: the device with its "forget" button, the help section
 * (its dialog shows the Bluetooth help) and the connection test. testEnabled is the last test's
 * result, null before any test. Called in lowered form; it restarts through DeviceSelectorContent.
 */
fun SavedDeviceScreen(
    savedDevice: SavedDevice,
    testEnabled: Boolean?,
    connectToDevice: (SavedDevice) -> Unit,
    onClearDevice: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(-1530561742)
    composableLambdaInstance(-1530561743, true, @Composable {
        val showDialog = remember { mutableStateOf(false) }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = DeviceLazyListContent(savedDevice, onClearDevice, showDialog, testEnabled, connectToDevice),
        )
        if (showDialog.value) {
            Dialog(onDismissRequest = { showDialog.value = false }) {
                BluetoothUi.BluetoothHelpCard()
            }
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(
        DeviceSelectorContent(savedDevice, testEnabled, connectToDevice, onClearDevice, changed)
    )
}

/**
 * The saved device's card: its name and MAC address and the red button that forgets it. Restarts
 * through ComposableHelper (kind 1).
 */
fun ClearDeviceSection(device: SavedDevice, onClearDevice: () -> Unit, composer: Composer, flags: Int) {
    val restartComposer = composer.startRestartGroup(-1983110738)
    composableLambdaInstance(-1983110737, true, @Composable {
        Card(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
        ) {
            DeviceScreenContent(device, onClearDevice, 0).invoke(currentComposer, 0)
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposableHelper(flags, 1, device, onClearDevice))
}

/**
 * The connection test: the last result (testItem: true connected, false failed, null not yet
 * tested) and the button that runs onTest (LayoutHelpers.ConnectButton).
 */
fun ConnectionTestSection(testItem: Boolean?, onTest: () -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(-2083217807, true, @Composable {
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            Text(
                "Test připojení",
                color = colorResource(R.color.color_cdt_blue_night_white),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                when (testItem) {
                    true -> "Připojeno"
                    false -> "Nepodařilo se připojit"
                    null -> "Připojení zatím nebylo otestováno"
                },
                modifier = Modifier.padding(vertical = 8.dp),
                color = when (testItem) {
                    true -> Color(0xFF3BAF5D)
                    false -> colorResource(R.color.colorRed)
                    null -> colorResource(R.color.textcolor)
                },
            )
            LayoutHelpers.ConnectButton(onTest, currentComposer, 0)
        }
    }).invoke(composer, 0)
}
