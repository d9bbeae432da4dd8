/*
 * Click handler for button B. It clears A and C, flips B, and writes a selection state that holds
 * only B's new value, so B excludes both others. redrawStation then gets the same station. Two
 * clicks in a row leave all three false.
 */
package app.stations

import androidx.compose.runtime.MutableState
import app.ui.station.StationItem
import app.ui.station.StationSelectionState

class SelectButtonBAction(
    val station: StationItem,
    val redrawStation: (StationItem) -> Unit,
    val selectedButtonA: MutableState<Boolean>,
    val selectedButtonC: MutableState<Boolean>,
    val selectedButtonB: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        this.selectedButtonA.apply { value = false }
        this.selectedButtonC.apply { value = false }
        val selectedButtonB = selectedButtonB
        selectedButtonB.value = !selectedButtonB.value
        station.selectionState = StationSelectionState(false, selectedButtonB.value, false)
        val stationItem = station
        redrawStation.invoke(stationItem)
    }
}
