/*
 * Drives the Bluetooth test activity in Robolectric. It covers a simulated box found by the scan,
 * connected and disconnected, the screen with Bluetooth turned off, and the permission request
 * from the menu in the screen's bar.
 */
package cz.melterel.etd.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.gpsbox.GpsBox
import testing.ComposeTree

/** The Bluetooth test screen: found and paired devices listed, connecting and "Odpojit", Bluetooth off, its bar's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BluetoothTestActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the adapter again from the system service.
     */
    private val adapter get() = app.getSystemService(BluetoothManager::class.java).adapter

    @Before
    fun grantBluetooth() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    }

    private fun open() = ComposeTree(Robolectric.buildActivity(BluetoothTestActivity::class.java).setup().get())

    @Test
    fun theBondedBoxFoundByTheScanIsListedConnectsAndDisconnects() {
        val box = GpsBox(arrayOf(doubleArrayOf(50.0880, 14.4208), doubleArrayOf(50.0880, 14.5208)), 72.0)
        box.pair(app)
        val screen = open()
        screen.waitForText("Dostupné zařízení")
        // The box can answer only a scan that is running, so the test waits for discovery to
        // start.
        screen.waitUntil("the screen's scan") { adapter.isDiscovering }
        box.answerScan(app)
        screen.waitForText(GpsBox.ADDRESS)

        // An exact match, so other texts that contain the name are not clicked.
        screen.click(GpsBox.NAME, exact = true)
        screen.waitForText("Připojeno")
        screen.click("Odpojit")
        screen.waitUntil("the list again") { !screen.hasText("Připojeno") }
    }

    @Test
    fun bluetoothOffIsShown() {
        // The adapter is turned off before the activity starts, so the screen starts with
        // Bluetooth off.
        shadowOf(adapter).setEnabled(false)
        val screen = open()
        // the view model's message, and no device list
        screen.waitForText("Bluetooth turned off")
        assertFalse(screen.hasText("Dostupné zařízení"))
    }

    @Test
    fun theBarsBluetoothEntryAsksForTheMissingPermissions() {
        // Overrides the grant from the `@Before` method for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val activity = Robolectric.buildActivity(BluetoothTestActivity::class.java).setup().get()
        val screen = ComposeTree(activity)
        screen.click("Menu")
        screen.click("Bluetooth", exact = true)
        // Robolectric records the permission request, so its request code and permissions can be
        // checked.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(BluetoothTestActivity.requestCode, request.requestCode)
        assertTrue(Manifest.permission.BLUETOOTH_CONNECT in request.requestedPermissions)
    }
}
