/*
 * Drives GPSCOMActivity under Robolectric with a simulated, paired GPS box and a stub backend that
 * the companion starts once for the whole class. Each test pairs the box, saves it as the
 * remembered device and only then builds the activity, so the activity finds the device when it
 * starts. The first test reads positions from the location hub that the app's own component
 * provides, then drops the link and waits for the view model to reconnect. The second test
 * switches the adapter off and expects the failure text.
 */
package cz.melterel.etd.bluetooth.garmin

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import androidx.lifecycle.ViewModelProvider
import cz.melterel.etd.model.database.tables.UserEntity
import cz.melterel.etd.model.repositories.EVMERIORepository
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.backend.StubBackend
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.main_compose.MainComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.BluetoothDeviceStorage
import storage.SavedDevice
import stubs.gpsbox.GpsBox
import testing.ComposeTree
import testing.close

/**
 * GPSCOM through GPSCOMActivity: the saved box's link, its fixes reaching the location hub, the
 * reconnect after a drop. (The drawer route's screen: app.gps.GpsScreensTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class GpscomTest {
    companion object {
        private lateinit var server: StubBackend

        @BeforeClass @JvmStatic
        fun startStub() {
            // Started once for all tests in the class, and the app is pointed at it before any
            // activity is built.
            server = StubBackend.start(0)
            StubBackend.pointAppAtThis(server)
        }

        @AfterClass @JvmStatic
        fun stopStub() = server.stop()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val storage = BluetoothDeviceStorage(app)
    /**
     * The two points share a latitude and lie 0.1° of longitude apart, so a box moving from the
     * first to the second heads due east.
     */
    private val route = arrayOf(doubleArrayOf(50.0880, 14.4208), doubleArrayOf(50.0880, 14.5208))

    @Before
    fun grantBluetooth() {
        // Runs before each test, so every test starts with the app allowed to connect and to scan.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    }

    @Test
    fun theSavedBoxConnectsItsFixesReachTheHubAndItReconnectsAfterADrop() {
        val box = GpsBox(route, 72.0)
        box.pair(app)
        // Saved before the activity is built, because setup() runs the activity's creation, and
        // the activity connects to the saved device.
        storage.save(SavedDevice(GpsBox.NAME, GpsBox.ADDRESS))
        // The same hub instance that the app injects, so positions routed by the activity show up
        // here.
        val hub = ((app as EtdApp).generatedComponent() as AppModule).locationSharedManagerProvider.get()
        val controller = Robolectric.buildActivity(GPSCOMActivity::class.java).setup()
        val activity = controller.get()
        val screen = ComposeTree(activity)
        // Waits for the connected label before any positions are sent, so none are lost before the
        // link is up.
        screen.waitForText("Připojeno")

        // 72 km/h east along the parallel: 20 m a second, the third fix 40 m from the start.
        box.sendFixes(3)
        // Index 1 is the longitude. The check allows 1e-5 degrees, which at latitude 50.088 is
        // about 1e-5 × 111 320 m × cos 50.088° ≈ 0.71 m.
        val third = box.positionAt(40.0)[1]
        screen.waitUntil("three fixes") { hub.locationStore.last.value?.longitude?.let { Math.abs(it - third) < 1e-5 } == true }
        assertEquals("bluetooth", hub.locationStore.last.value!!.provider)
        // the box's RMC speed (knots) and course reach the location: 20 m/s, due east
        assertEquals(20f, hub.locationStore.last.value!!.speed, 0.1f)
        // A bearing of 90° is due east, matching the route.
        assertEquals(90f, hub.locationStore.last.value!!.bearing, 0.5f)

        // The provider is keyed on the activity, so it returns the instance the activity already
        // uses rather than a new one.
        val viewModel = ViewModelProvider(activity)[GPSCOMViewModel::class.java]
        box.drop()
        // Also requiring reconnecting to be false stops a Connected state left over from before
        // the drop from passing this wait.
        screen.waitUntil("the reconnect") { viewModel.connectionState.value == "Connected" && !viewModel.reconnecting.value }
        screen.waitForText("Připojeno")
        box.sendFixes(1)
        // The box moves east, so a longitude past the third position can only come from a position
        // sent after the reconnect.
        screen.waitUntil("a fix after the reconnect") { hub.locationStore.last.value!!.longitude > third }
        controller.close()
    }

    @Test
    fun withBluetoothOffTheSavedBoxDoesNotConnect() {
        GpsBox(route, 72.0).pair(app)
        storage.save(SavedDevice(GpsBox.NAME, GpsBox.ADDRESS))
        // Disabled after pairing and saving but before the activity exists, so the first
        // connection attempt already meets Bluetooth off.
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(false)
        val controller = Robolectric.buildActivity(GPSCOMActivity::class.java).setup()
        val screen = ComposeTree(controller.get())
        // The failure text must appear and the connected text must not, so a late connection would
        // still fail the test.
        screen.waitForText("Připojení se nezdařilo")
        assertFalse(screen.hasText("Připojeno"))
        controller.close()
    }
}
