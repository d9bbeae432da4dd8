/*
 * Builds BluetoothViewModel over a real BluetoothController and a fresh ChannelHub, with no
 * activity involved. A single test follows the whole life of the view model. The paired box and a
 * device reported by a discovery broadcast must both be listed. Connecting to the box must give
 * the connected message, and one position from the box must reach the hub. After the adapter is
 * disabled and the controller restarted, the Bluetooth-off message must appear.
 */
package cz.melterel.etd.bluetooth.presentation

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.bluetooth2.BluetoothController
import app.channel.ChannelHub
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.gpsbox.GpsBox
import testing.waitUntil

/** The Bluetooth test screen's view model: bonded and found devices listed, connecting, Bluetooth off. */
@RunWith(RobolectricTestRunner::class)
class BluetoothViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun devicesAreListedTheBoxConnectsAndBluetoothOffIsReported() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val box = GpsBox(arrayOf(doubleArrayOf(50.0880, 14.4208), doubleArrayOf(50.0880, 14.5208)), 72.0)
        val device = box.pair(app)
        val hub = ChannelHub()
        val viewModel = BluetoothViewModel(BluetoothController(app), hub)
        // Keeps a collector on combinedState for the rest of the test, so its value follows the
        // device lists while the test polls it.
        viewModel.viewModelScope.launch { viewModel.combinedState.collect {} }

        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        val found = adapter.getRemoteDevice("00:11:22:33:44:55")
        // Sends the standard discovery broadcast that Android emits for a found device, carrying
        // the device in its extra, as a scan would.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found))
        waitUntil("both lists") { viewModel.combinedState.value.scannedDevices == listOf(found) }
        // Only the box was paired, so the paired list holds exactly its address.
        assertEquals(listOf(GpsBox.ADDRESS), viewModel.combinedState.value.pairedDevices.map { it.address })

        viewModel.connect(device)
        waitUntil("Connected") { viewModel.message.value == "Connected: ${GpsBox.NAME}" }
        box.sendFixes(1)
        // Any message after the sent position is taken as its arrival, and the provider check
        // below confirms that it reached the hub.
        waitUntil("a fix") { viewModel.mutableMessage.value != null }
        assertEquals("bluetooth", hub.locationStore.last.value?.provider)

        adapter.disable()
        // Restarted after disabling, so the controller starts over with the adapter already off.
        viewModel.controller.restart()
        waitUntil("the Bluetooth-off message") { viewModel.message.value == "Bluetooth turned off" }
    }
}
