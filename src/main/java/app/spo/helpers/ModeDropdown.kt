package app.spo.helpers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import app.ui.selection.DropdownMenuContent
import app.ui.selection.IndexPickerAction
import app.ui.selection.IndexSelectorAction

/** The modes a timetable starts in (start_auto_mode 0, 1, 2: GPS, time, by hand), as the header's mode spinner names them. */
val startModes = listOf("GPS" to Icons.Filled.GpsFixed, "Čas" to Icons.Filled.Schedule, "Ručně" to Icons.Filled.TouchApp)

/**
 * A pick-list of the start modes in lowered form: a button showing mode [sourceIndex] opens (or closes) the list
 * of all of them below it, and the one chosen goes to [onIndexSelected] and closes the list. It restarts through
 * IndexSelectorAction while the list is closed and through IndexPickerAction while it is open.
 */
fun ModeDropdown(sourceIndex: Int, onIndexSelected: (Int) -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1364112005)
    restartComposer.startReplaceGroup(-1364112006)
    var remembered = restartComposer.rememberedValue()
    if (remembered === Composer.Empty) {
        remembered = mutableStateOf(false)
        restartComposer.updateRememberedValue(remembered)
    }
    restartComposer.endReplaceGroup()
    @Suppress("UNCHECKED_CAST")
    val expandedState = remembered as MutableState<Boolean>
    val current = startModes.getOrNull(sourceIndex)
    composableLambdaInstance(-1364112007, true, @Composable {
        Column {
            OutlinedButton(onClick = { expandedState.value = !expandedState.value }) {
                Row {
                    current?.let { Icon(it.second, null) }
                    Text(current?.first ?: "")
                }
            }
            if (expandedState.value) {
                DropdownMenuContent(startModes, onIndexSelected, expandedState).invoke(this, currentComposer, 0)
            }
        }
    }).invoke(restartComposer, 0)
    if (!expandedState.value) {
        restartComposer.endRestartGroup()?.updateScope(IndexSelectorAction(sourceIndex, onIndexSelected, changed))
        return
    }
    restartComposer.endRestartGroup()?.updateScope(IndexPickerAction(sourceIndex, onIndexSelected, changed))
}
