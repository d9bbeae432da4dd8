/*
 * Builds one of three Compose layouts chosen by id, and each layout casts owner to the type it
 * needs. Id 0 and the fallback both wrap a SelectionLambda in ScaffoldComposable, passing it
 * either the fragment or the collected activity state. Id 1 draws a label and a dropdown side by
 * side.
 */
package app.bluetooth.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dropdown.SuggestionDropdown as UiHelpers
import app.ui.scaffold.ScaffoldComposable
import app.ui.selection.SelectionLambda
import app.callbacks.SwitchCallback
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import cz.melterel.etd.spo.ui.TestSPOActivity

/**
 * id selects the screen, and owner must match it. Id 0 needs a BluetoothFragment, 1 a
 * NorraVexActivityViewModel, and any other id a TestSPOActivity. A mismatch throws ClassCastException
 * during composition.
 */
internal class BluetoothScreenLambda(
    private val id: Int,
    private val owner: Any
) {
    @Composable
    fun Content() {
        when (id) {
            0 -> ScaffoldComposable(false, false) {
                SelectionLambda(1, owner as BluetoothFragment).Content()
            }

            1 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both columns have weight 0.5, so each one takes half of the row width left
                    // after the 8 dp padding.
                    Column(
                        modifier = Modifier
                            .weight(0.5f),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Text("Vyberte ze seznamu: ", fontSize = 18.sp)
                    }
                    Column(
                        modifier = Modifier
                            .weight(0.5f),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The list holds only the entry that is already selected, so the dropdown
                        // offers a single choice. Picking it goes to SwitchCallback 12 with the
                        // NorraVexActivityViewModel owner.
                        UiHelpers(
                            selectedItem = "Nevybráno",
                            items = listOf(
                                "Nevybráno"
                            ),
                            onItemSelected = SwitchCallback(12, owner as NorraVexActivityViewModel))
                    }
                }
            }

            else -> {
                // collectAsState subscribes to uiState while this branch is composed and
                // recomposes on every new value. The State object itself, not its current value,
                // is handed to SelectionLambda 5.
                val state = (owner as TestSPOActivity).viewModel.uiState.collectAsState()
                ScaffoldComposable(false, false) {
                    SelectionLambda(5, state).Content()
                }
            }
        }
    }
}
