/*
 * Draws the Bluetooth device panel from caller-supplied values. When state reports a connection,
 * it shows the device's name and address, an optional GPS fix from location, and a row of two
 * buttons. Otherwise it shows a searching banner or a header with a refresh action, then a
 * connecting spinner, any error text and the scrollable device list. It keeps no state of its own,
 * so each new set of arguments redraws the panel, and every user action leaves through one of the
 * four callbacks. The connected branch reads only isConnected from state, while the other branch
 * reads isConnecting and errorMessage and passes state to deviceListItems.
 */
package app.bluetooth.ui2

import android.bluetooth.BluetoothDevice
import android.location.Location
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dialog.RefreshButton
import cz.melterel.etd.evmerio.test.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The function is stateless, so the caller owns the scan, connect and selection logic. onConnect,
 * onDisconnect, onScan and onItemClick run only when the user presses the matching control, and
 * onItemClick receives whatever state deviceListItems hands it.
 */
@Composable
internal fun DeviceDetailContent(
    state: BluetoothUiState,
    device: BluetoothDevice?,
    searching: Boolean,
    location: Location?,
    onConnect: () -> kotlin.Unit,
    onDisconnect: () -> kotlin.Unit,
    onScan: () -> kotlin.Unit,
    onItemClick: (BluetoothUiState) -> kotlin.Unit
) {
    // The outer column sets the 16 dp padding and top-start alignment that every block below
    // inherits, and its ColumnScope is what later allows weight on the LazyColumn.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The flag chooses between two layouts that never appear together, so the device list,
        // error text and connecting spinner are hidden while a connection is active.
        if (state.isConnected) {
            // The heading reads "Připojeno", Czech for connected, in the app's text colour.
            Text(
                text = "Připojeno",
                modifier = Modifier.padding(bottom = 16.dp),
                color = colorResource(R.color.textcolor),
                style = MaterialTheme.typography.headlineSmall
            )

            // A null device still shows the heading and the buttons below, only without the
            // identity and GPS row.
            if (device != null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.gps_device_svgrepo_com),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp),
                        tint = colorResource(R.color.textcolor)
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // getName can return null, so "Neznámé" (unknown) is shown instead, while
                        // the address is always printed.
                        Text(
                            text = device.getName() ?: "Neznámé",
                            color = colorResource(R.color.textcolor)

                        )
                        Text(
                            text = device.getAddress(),
                            color = colorResource(R.color.textcolor)
                        )
                    }

                    // The whole GPS block, with its 30 dp gap and icon, is drawn only once a fix
                    // exists, so an early null location leaves the identity column alone in the
                    // row.
                    if (location != null) {
                        Spacer(modifier = Modifier.width(30.dp))
                        Icon(
                            imageVector = Icons.Filled.GpsFixed,
                            contentDescription = "",
                            modifier = Modifier
                                .size(32.dp)
                        )

                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Row {
                                // The %.3f pattern rounds to three decimals and follows the
                                // default locale, so a latitude of 50.08812 prints as "50.088", or
                                // "50,088" under a Czech locale.
                                Text(
                                    text = String.format(
                                        "%.3f",
                                        location.latitude
                                    ),
                                    color = colorResource(R.color.textcolor),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = String.format(
                                        "%.3f",
                                        location.longitude
                                    ),
                                    color = colorResource(R.color.textcolor),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                            // location.time holds epoch milliseconds, and the format shows only
                            // the clock time in the device's time zone, dropping the date, so a
                            // fix from yesterday looks the same as one from today.
                            Text(
                                text = SimpleDateFormat(
                                    "HH:mm:ss",
                                    Locale.getDefault()
                                ).format(
                                    location.time
                                ) ?: "",
                                color = colorResource(R.color.textcolor),
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // Altitude and accuracy are optional in a Location, so each line is
                            // shown only when its has flag is set, and both are printed in metres
                            // without rounding.
                            if (location.hasAltitude()) {
                                Text(
                                    text = "Výška: ${location.altitude}m",
                                    color = colorResource(R.color.textcolor),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                            if (location.hasAccuracy()) {
                                Text(
                                    text = "Přesnost: ${location.accuracy}m",
                                    color = colorResource(R.color.textcolor),
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }

                        }
                    }
                }

            }
            // Each weighted column takes half the row width, so the two buttons stay side by side
            // at equal widths whatever their content.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This button runs onConnect on press, and its label comes from
                    // deviceListContent.
                    Button(
                        onClick = { onConnect() },
                        content = deviceListContent
                    )
                }

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This button passes onDisconnect straight through. The 16 dp top padding and
                    // fillMaxWidth apply to this button only, so the two buttons are not aligned
                    // identically.
                    Button(
                        onClick = onDisconnect,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        content = emptyStateContent
                    )
                }


            }

        } else {
            // While searching is true, the refresh header is replaced by a centred "Vyhledávám"
            // (searching) banner, so a new scan cannot be started from here until the caller
            // clears the flag.
            if (searching) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Vyhledávám ... ",
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        color = colorResource(R.color.textcolor),
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            } else {
                // SpaceBetween pushes the refresh control to the right end, across from the
                // "available devices" label on the left.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Dostupné zařízení: ",
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        color = colorResource(R.color.textcolor),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The refresh action calls onScan.
                    RefreshButton(
                        onRefresh = { onScan() }
                    )
                }
            }
            // Status připojení
            if (state.isConnecting) {
                // The spinner and the "Připojuji" (connecting) text are drawn under whichever
                // header is shown, so they can appear together with the searching banner.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 2.dp
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "Připojuji...",
                        color = colorResource(R.color.textcolor),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // The error text is shown only when errorMessage is non-null, and it uses the theme's
            // error colour instead of the app text colour.
            state.errorMessage?.let { error ->
                Text(
                    text = error,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }


            // weight(1f, false) lets the list take up to the height left in the column without
            // being forced to fill it, and heightIn caps it at 400 dp, so a short list stays
            // compact and a long one scrolls.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false)
                    .heightIn(max = 400.dp)
            ) {
                // The list rows come from deviceListItems, which receives the whole state and the
                // item click callback.
                deviceListItems(state, onItemClick)
            }
        }
    }
}
