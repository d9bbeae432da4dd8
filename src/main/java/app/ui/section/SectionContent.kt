/*
 * Draws the body of the panel-layout dialog: a heading, one option for each entry in
 * RatioList.ratios spaced evenly across a row, and a back button beneath. The composable keeps no
 * state of its own. The caller passes the current ratio and receives each choice through
 * onRatioSelected, so the highlight only moves once the caller recomposes with a new
 * selectedRatio.
 */
package app.ui.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.section.SectionButtons as BluetoothUi

@Composable
fun SectionContent(
    selectedRatio: RatioList,
    onRatioSelected: (RatioList) -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("Rozvržení panelů", style = MaterialTheme.typography.headlineSmall)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            RatioList.ratios.forEach { ratio ->
                RatioOption(
                    ratio = ratio,
                    selected = (ratio == selectedRatio),
                    onClick = { onRatioSelected(ratio) }
                )
            }
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            BluetoothUi.StyledButton(text = "Zpět", onClick = { onBack() })
        }
    }
}
