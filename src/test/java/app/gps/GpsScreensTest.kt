/*
 * Drives the Compose GPS screen in a Robolectric activity with a simulated paired GPS box. One
 * test covers the empty device list. The other covers choosing the box, the connection test and
 * removing the device, with each result checked in BluetoothDeviceStorage.
 */
package app.gps

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import bluetooth.PreferencesStore
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.BluetoothDeviceStorage
import stubs.gpsbox.GpsBox
import testing.ComposeTree

/** The "GPSCOM Connect" screen: choosing the Bluetooth GPS, testing it and forgetting it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class GpsScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The test reads the stored device through this same storage object that the screen's view
     * model writes to.
     */
    private val storage = BluetoothDeviceStorage(app)

    @Before
    fun grantBluetooth() {
        // Runs before each test, so the screen never hits a missing Bluetooth permission.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    }

    /**
     * Builds fresh view models over Robolectric's Bluetooth adapter for each test. It returns only
     * once "Pokračovat" is shown, so callers can click right away.
     */
    private fun open(): ComposeTree {
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        val mainViewModel = GPSMainScreenViewModel(adapter, storage, PreferencesStore(app))
        val testViewModel = GPSComTestViewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { GpsScreens.GpsMainContent(mainViewModel, testViewModel) }
        return ComposeTree(activity).also { it.waitForText("Pokračovat") }
    }

    @Test
    fun withoutPairedDevicesTheListSaysSo() {
        GpsBox.unpairAll(app)
        val screen = open()
        screen.click("Pokračovat")
        screen.waitForText("Nejsou nalezena žádná spárovaná zařízení")
    }

    @Test
    fun pairedBoxIsChosenTestedAndForgotten() {
        // Pairing makes the box one of the adapter's bonded devices, which the list then shows.
        GpsBox(arrayOf(doubleArrayOf(50.0880, 14.4208), doubleArrayOf(50.0890, 14.4300)), 60.0).pair(app)
        // a paired device whose name is unknown is listed beside the box
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        // Adds to the bonded devices already present instead of replacing them, so the box stays
        // in the list.
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices + adapter.getRemoteDevice("00:11:22:33:44:55"))
        val screen = open()
        screen.click("Pokračovat")
        screen.waitForText(GpsBox.NAME)
        screen.click(GpsBox.NAME)
        // The button's text contains two spaces, and it must match exactly.
        screen.click("Vybrat  (${GpsBox.NAME})")

        // The chosen box is kept for the timetable and its connection tested at once.
        screen.waitForText("Název zařízení:")
        screen.waitForText("Připojeno")
        // Choosing the box alone stores its address as the last connected device.
        assertEquals(GpsBox.ADDRESS, storage.getLastConnectedDevice()?.address)
        // tested again: the box answers the new connection
        screen.click("Otestovat připojení")
        // A longer wait than the default, because the second connection test must finish first.
        screen.waitForText("Zkusit znovu", 10_000)
        assertTrue(screen.hasText("Připojeno") && !screen.hasText("Nepodařilo se připojit"))

        screen.click("Odebrat zařízení")
        screen.waitForText("Jak spárovat zařízení?")
        // Removing the device also clears it from storage.
        assertNull(storage.getLastConnectedDevice())
    }
}
