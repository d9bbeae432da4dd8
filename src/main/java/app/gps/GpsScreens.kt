/*
 * Shows the GPS receiver setup screen and lets navigation code that holds a raw Composer call it.
 * GpsMainScreen wraps GpsMainContent in a restart group. GpsMainContent collects screen state,
 * devices, the chosen device and the test state from the two view models. On each change of the
 * permission flag it marks the main view model active, starts a device load on the IO dispatcher
 * and asks for a state update. The screen state then picks the intro, the pairing list or the
 * saved-device view. Picking a device both stores it and starts the connection test.
 */
package app.gps

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.bluetooth.BluetoothUi
import app.bluetooth.ui.GpsMainScreenCoroutine
import app.bluetooth.ui.MainScreenState
import app.garmin.ui.ItemToggleOrClearAction
import app.saveddevice.SavedDeviceScreen
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.evmerio.test.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.SavedDevice

/**
 * The "GPSCOM Connect" screen: choosing the Bluetooth GPS receiver the timetable connects to. It
 * follows GPSMainScreenViewModel's states: the intro (INIT), the paired devices to choose from
 * (PAIRING) and the chosen device with its connection test and "forget" button (SETTINGS).
 */
object GpsScreens {

    /** The screen in lowered form, as the navigation's content lambdas call it. */
    @JvmStatic
    fun GpsMainScreen(
        mainViewModel: GPSMainScreenViewModel,
        testViewModel: GPSComTestViewModel,
        composer: Composer,
        flags: Int,
        mask: Int,
    ) {
        // The restart group lets recomposition rerun just this call; when endRestartGroup returns
        // a scope, the lambda given to updateScope is what recomposition invokes later.
        val restartComposer = composer.startRestartGroup(-433383476)
        composableLambdaInstance(-433383477, true, @Composable {
            // All state reads happen inside GpsMainContent, so its changes are what trigger
            // recomposition of this group.
            GpsMainContent(mainViewModel, testViewModel)
        }).invoke(restartComposer, 0)
        // The recomposition call re-enters with the same view models, the low flag bit set and the
        // mask unchanged.
        restartComposer.endRestartGroup()?.updateScope { c, _ -> GpsMainScreen(mainViewModel, testViewModel, c, flags or 1, mask) }
    }

    /** The padded frame the GPS screens' parts are shown in, in lowered form. */
    @JvmStatic
    fun ContentFrame(content: ComposableLambda, composer: Composer, flags: Int) {
        // The frame fills the available space, pads 16 dp on every side and pins the content to
        // the top centre.
        composableLambdaInstance(-433383478, true, @Composable {
            Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.TopCenter) {
                // The composer read here belongs to the Box's content, so the content's groups
                // nest inside the Box.
                content.invoke(currentComposer, 0)
            }
        }).invoke(composer, 0)
    }

    /**
     * The getter builds a new array on every read; from API 31 scanning and connecting are runtime
     * permissions, while older versions ask for the legacy BLUETOOTH and BLUETOOTH_ADMIN pair.
     */
    private val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }

    @Composable
    fun GpsMainContent(mainViewModel: GPSMainScreenViewModel, testViewModel: GPSComTestViewModel) {
        val context = LocalContext.current
        val state = mainViewModel.screenState.collectAsState()
        val devices = mainViewModel.devices.collectAsState()
        val selectedDevice = mainViewModel.selectedDevice.collectAsState()
        val testState = testViewModel.testState.collectAsState()
        // remember keeps the first check across recompositions; after that, only the launcher's
        // result callback changes it.
        val permitted = remember { mutableStateOf(BluetoothUi.hasBluetoothPermissions(context)) }
        // The callback ignores the per-permission result map and checks again, so
        // hasBluetoothPermissions alone decides whether a partial grant counts.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            permitted.value = BluetoothUi.hasBluetoothPermissions(context)
        }
        // The explicit Unit makes this a () -> Unit, so it can also serve as onClearDevice; the
        // load runs in viewModelScope and is not cancelled when this composition leaves.
        val loadDevices = {
            mainViewModel.viewModelScope.launch(Dispatchers.IO, block = GpsMainScreenCoroutine(mainViewModel))
            Unit
        }
        // Opening the screen (and each grant of the permission) reads the paired devices again.
        LaunchedEffect(permitted.value) {
            mainViewModel.active = true
            loadDevices()
            // updateState runs right after the launch without waiting for the IO load, so it may
            // see the device list before the load has finished.
            mainViewModel.updateState()
        }
        // The Unit key runs this once per entry into composition; leaving clears active, while the
        // effect above sets it again whenever the permission flag changes.
        DisposableEffect(Unit) {
            onDispose { mainViewModel.active = false }
        }
        // LOADING shares the intro with INIT; every other state shows the saved device, and
        // nothing at all while no device is selected; a test state of "Connected" enables the
        // test, "Error" disables it, and anything else passes null.
        when (state.value) {
            MainScreenState.LOADING, MainScreenState.INIT -> IntroContent(
                permitted = permitted.value,
                onRequestPermission = { launcher.launch(permissions) },
                onContinue = { mainViewModel.introShown() },
            )
            // Entries with a null device are left out; a connected device takes its stored name by
            // matching address, or its address as the name, e.g. an address missing from the list
            // gives SavedDevice(address, address).
            MainScreenState.PAIRING -> BluetoothUi.DevicePairingScreen(
                modifier = Modifier,
                pairedDevices = devices.value.mapNotNull { it.device },
                onClearDevice = loadDevices,
                onConnectDevice = { device ->
                    mainViewModel.selectDevice(SavedDevice(devices.value.firstOrNull { it.address == device.address }?.name ?: device.address, device.address))
                    testViewModel.connectByAddress(device.address)
                },
                composer = currentComposer,
                flags = 0,
                flags1 = 0,
            )
            else -> selectedDevice.value?.let { saved ->
                SavedDeviceScreen(
                    savedDevice = saved,
                    testEnabled = when (testState.value) {
                        "Connected" -> true
                        "Error" -> false
                        else -> null
                    },
                    connectToDevice = { testViewModel.connectByAddress(it.address) },
                    onClearDevice = ItemToggleOrClearAction(testViewModel, 1, mainViewModel),
                    composer = currentComposer,
                    changed = 0,
                )
            }
        }
    }

    /** The first visit: what the screen is for, the Bluetooth permission when missing, and "Pokračovat". */
    @Composable
    private fun IntroContent(permitted: Boolean, onRequestPermission: () -> Unit, onContinue: () -> Unit) {
        // The padding follows verticalScroll, so it lies inside the scrolled area and scrolls with
        // the content.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "GPS přijímač přes Bluetooth",
                modifier = Modifier.padding(8.dp),
                color = colorResource(R.color.color_cdt_blue_night_white),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            // Both help cards show whether or not the permission is granted.
            BluetoothUi.BluetoothHelpCard()
            BluetoothUi.PairingHelpCard()
            if (permitted) {
                // Continuing only tells the view model the intro was seen; the screen changes when
                // screenState emits a new state.
                BluetoothUi.GradientButton("Pokračovat", onClick = onContinue)
            } else {
                Text("Pro výběr zařízení aplikace potřebuje oprávnění k Bluetooth.", Modifier.padding(8.dp), color = colorResource(R.color.textcolor))
                // The request's result comes back through the launcher callback, which rechecks
                // the permissions and can re-run the load effect.
                BluetoothUi.GradientButton("Povolit Bluetooth", onClick = onRequestPermission)
            }
        }
    }
}
