package app.ui.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.station.StationItem

/** A station of the station chooser's list: tapping its name chooses it (onStationChosen). */
@Composable
fun StationDirectionButtons(station: StationItem, onStationChosen: (StationItem) -> Unit) {
    TextButton(onClick = { onStationChosen(station) }, modifier = Modifier.fillMaxWidth()) {
        Text(station.getDisplayName())
    }
}
