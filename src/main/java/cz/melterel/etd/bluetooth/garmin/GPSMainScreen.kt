/*
 * Draws a vertically centered column of the Bluetooth icon, a heading, the status text and, while
 * connecting, a spinner. It reads the value of each of the three MutableStates, so the screen
 * recomposes whenever the activity writes to any of them. The heading and spinner follow
 * screenState, while the icon colour follows connected.
 */
package cz.melterel.etd.bluetooth.garmin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bluetooth.BluetoothUi
import app.bluetooth.ui.MainScreenState

/**
 * GPSCOMActivity's status of the link to the Bluetooth GPS: connecting (with a spinner),
 * connected or failed, and the connection state as text.
 */
@Composable
fun GPSMainScreen(
    screenState: MutableState<MainScreenState>,
    statusText: MutableState<String>,
    connected: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Tertiary when connected is true, primary otherwise; this flag is separate from
        // screenState, so the icon and the heading can disagree.
        Icon(
            BluetoothUi.getBluetoothIcon(),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = if (connected.value) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            when (screenState.value) {
                // CONNECTED reads as connected and DENIED as connection failed; every other state,
                // CONNECTING included, falls to the connecting heading.
                MainScreenState.CONNECTED -> "Připojeno"
                MainScreenState.DENIED -> "Připojení se nezdařilo"
                else -> "Připojování k GPS…"
            },
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(8.dp))
        Text(statusText.value, color = MaterialTheme.colorScheme.onBackground)
        // The spinner and its spacer exist only while CONNECTING, so leaving that state shrinks
        // the column and the centered content shifts.
        if (screenState.value == MainScreenState.CONNECTING) {
            Spacer(Modifier.height(16.dp))
            CircularProgressIndicator()
        }
    }
}
