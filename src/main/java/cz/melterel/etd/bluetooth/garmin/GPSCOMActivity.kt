/*
 * Hosts the Garmin GPS screen: on creation it starts restoring the last saved receiver when
 * Bluetooth permissions are already granted, then builds a Compose UI whose state is copied from
 * the view model. A coroutine polls the view model's connection text every 400 ms and turns it
 * into the screen state, status text and connected flag that GPSMainScreen renders inside a fixed
 * light or dark colour scheme.
 */
package cz.melterel.etd.bluetooth.garmin

import android.os.Bundle
import base.BaseActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import dagger.hilt.android.AndroidEntryPoint
import app.bluetooth.BluetoothUi
import app.bluetooth.ui.MainScreenState

@AndroidEntryPoint
class GPSCOMActivity : BaseActivity() {
    private val viewModel: GPSCOMViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the permissions no restore starts, and the view model stays at its initial
        // "Idle", which the loop below shows as CONNECTING.
        if (BluetoothUi.hasBluetoothPermissions(this)) {
            viewModel.restoreDevice()
        }

        setContent {
            val screenState = remember { mutableStateOf(MainScreenState.CONNECTING) }
            val statusText = remember { mutableStateOf("Waiting...") }
            val connected = remember { mutableStateOf(false) }

            // Keyed on Unit, the loop starts once when the content enters composition and is
            // cancelled with it, so view model changes reach the screen up to 400 ms late.
            LaunchedEffect(Unit) {
                while (true) {
                    // Maps the text states to screen states, e.g. "Error" becomes DENIED; any text
                    // outside the four listed keeps the previous screen state.
                    screenState.value = when (viewModel.connectionState.value) {
                        "Idle" -> MainScreenState.CONNECTING
                        "Connecting" -> MainScreenState.CONNECTING
                        "Connected" -> MainScreenState.CONNECTED
                        "Error" -> MainScreenState.DENIED
                        else -> screenState.value
                    }
                    // The raw state text is shown unchanged as the status line.
                    statusText.value = viewModel.connectionState.value
                    connected.value = viewModel.connectionState.value == "Connected"
                    kotlinx.coroutines.delay(400)
                }
            }

            MaterialTheme(
                colorScheme = if (isSystemInDarkTheme())
                    darkColorScheme(
                        primary = Color(0xFF27629c),
                        onBackground = Color.White,
                        onSurface = Color.White,
                        surfaceVariant = Color(0xFF2A2A2A),
                        onSurfaceVariant = Color.White,
                        tertiary = Color(0xFF3BAF5D),
                        error = Color.Red
                    )
                else lightColorScheme(
                    primary = Color(0xFF27629c),
                    onBackground = Color.DarkGray,
                    onSurface = Color.DarkGray,
                    surfaceVariant = Color(0xFFE8E8E8),
                    onSurfaceVariant = Color.Black,
                    tertiary = Color(0xFF3BAF5D),
                    error = Color.Red
                )
            ) {
                GPSMainScreen(screenState, statusText, connected)
            }
        }
    }
}
