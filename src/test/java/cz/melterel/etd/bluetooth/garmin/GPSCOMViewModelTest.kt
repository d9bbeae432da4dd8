package cz.melterel.etd.bluetooth.garmin

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.os.Looper
import app.channel.ChannelHub
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.BluetoothDeviceStorage
import storage.SavedDevice
import stubs.gpsbox.GpsBox
import java.time.Duration

/** GPSCOM: connecting the box, its positions reaching the location hub, reconnecting after a drop. */
@RunWith(RobolectricTestRunner::class)
class GPSCOMViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    @Test
    fun boxPositionsReachTheHubAndTheLinkComesBackAfterADrop() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val box = GpsBox(arrayOf(doubleArrayOf(50.0880, 14.4208), doubleArrayOf(50.0880, 14.5208)), 72.0)
        val device = box.pair(app)
        val hub = ChannelHub()
        val storage = BluetoothDeviceStorage(app)
        val viewModel = GPSCOMViewModel(app.getSystemService(BluetoothManager::class.java).adapter, storage, hub)

        viewModel.connect(device)
        waitUntil("Connected") { viewModel.connectionState.value == "Connected" }
        assertEquals(GpsBox.ADDRESS, storage.getLastConnectedDevice()?.address)

        box.sendFixes(3)
        // The fixes arrive one by one: wait for the third, 40 m from the start.
        val third = box.positionAt(40.0)[1]
        waitUntil("three fixes") { hub.locationStore.last.value?.longitude?.let { Math.abs(it - third) < 1e-5 } == true }
        val fix = hub.locationStore.last.value!!
        assertEquals("bluetooth", fix.provider)
        // 72 km/h east along the parallel: 20 m a second, the third fix 40 m from the start.
        assertEquals(box.positionAt(40.0)[1], fix.longitude, 1e-5)

        box.drop()
        waitUntil("the reconnect") { viewModel.connectionState.value == "Connected" && !viewModel.reconnecting.value }
        box.sendFixes(1)
        waitUntil("a fix after the reconnect") { hub.locationStore.last.value!!.longitude > fix.longitude }
    }

    @Test
    fun theTimetableSwitchEndsTheLinkForGood() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val box = GpsBox(arrayOf(doubleArrayOf(50.0, 14.0), doubleArrayOf(50.1, 14.0)), 50.0)
        box.pair(app)
        val storage = BluetoothDeviceStorage(app)
        storage.save(SavedDevice(GpsBox.NAME, GpsBox.ADDRESS))
        val viewModel = GPSCOMViewModel(app.getSystemService(BluetoothManager::class.java).adapter, storage, ChannelHub())

        viewModel.startConnection()
        waitUntil("Connected") { viewModel.connectionState.value == "Connected" }
        assertEquals(true, viewModel.connectEnabled.value)

        viewModel.connection.disconnect()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        Thread.sleep(200)
        assertEquals("Idle", viewModel.connectionState.value)
        assertEquals(false, viewModel.reconnecting.value)
    }
}
