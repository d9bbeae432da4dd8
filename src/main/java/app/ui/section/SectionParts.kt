package app.ui.section

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.garmin.ui.ratioSection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** One split option: drawn by ratioSection, the first commit's name for it. */
@Composable
fun RatioOption(ratio: RatioList, selected: Boolean, onClick: () -> Unit) {
    ratioSection(ratio, selected, onClick, currentComposer, 0)
}

/** One split option: filled when it is the chosen one. */
@Composable
fun RatioOptionButton(ratio: RatioList, selected: Boolean, onClick: () -> Unit) {
    if (selected) {
        Button(onClick = onClick) { Text(ratio.label) }
    } else {
        OutlinedButton(onClick = onClick, border = BorderStroke(1.dp, Color.Gray)) { Text(ratio.label) }
    }
}

/** The section screen's buttons. */
object SectionButtons {
    @Composable
    fun StyledButton(text: String, onClick: () -> Unit) {
        Button(onClick = onClick, colors = ButtonDefaults.buttonColors()) { Text(text) }
    }
}
