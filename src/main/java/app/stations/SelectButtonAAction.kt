/*
 * Click handler for button A of a station. It clears B, flips A, then stores a new
 * StationSelectionState on the station built from A's new value, false for B and C's current
 * value. It then passes the same station to redrawStation. C itself is left unchanged.
 */
package app.stations

import androidx.compose.runtime.MutableState
import app.ui.station.StationItem
import app.ui.station.StationSelectionState

class SelectButtonAAction(
    val station: StationItem,
    val redrawStation: (StationItem) -> Unit,
    val selectedButtonB: MutableState<Boolean>,
    val selectedButtonA: MutableState<Boolean>,
    val selectedButtonC: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val station = station
        val redrawStation = redrawStation
        val stationItemRef = station
        this.selectedButtonB.apply { value = false }
        val selectedButtonA = selectedButtonA
        selectedButtonA.value = !selectedButtonA.value
        stationItemRef.selectionState = StationSelectionState(selectedButtonA.value, false, selectedButtonC.value)
        val stationItem = station
        redrawStation.invoke(stationItem)
    }
}
