package app.ui.util

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.stations.SelectButtonAAction
import app.stations.SelectButtonBAction
import app.ui.station.StationItem
import app.ui.station.StationSelectionState

/**
 * A station of the ŽST chooser: its name and its three direction toggles, A (the start fixed), B (the end
 * fixed) and C (both sides), kept in the station's selectionState; each change hands the station to
 * [redrawStation]. A and C go together, B excludes both (SelectButtonAAction, SelectButtonBAction).
 */
@Composable
fun StationDirectionButtons(station: StationItem, redrawStation: (StationItem) -> Unit) {
    val a = remember(station) { mutableStateOf(station.selectionState.startFixed) }
    val b = remember(station) { mutableStateOf(station.selectionState.endFixed) }
    val c = remember(station) { mutableStateOf(station.selectionState.bothSides) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(station.getDisplayName(), Modifier.weight(1f))
        IconToggleButton(a.value, { SelectButtonAAction(station, redrawStation, b, a, c).invoke() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
        }
        IconToggleButton(b.value, { SelectButtonBAction(station, redrawStation, a, c, b).invoke() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowForward, null)
        }
        // C as A is: B cleared, C toggled, A kept.
        IconToggleButton(c.value, {
            b.value = false
            c.value = !c.value
            station.selectionState = StationSelectionState(a.value, false, c.value)
            redrawStation(station)
        }) {
            Icon(Icons.Filled.SwapHoriz, null)
        }
    }
}

/** StationDirectionButtons as lowered code calls it (StationListItemContent). */
@JvmName("StationDirectionButtonsLowered")
fun StationDirectionButtons(station: StationItem, redrawStation: (StationItem) -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(-708218462, true, @Composable { StationDirectionButtons(station, redrawStation) }).invoke(composer, 0)
}
