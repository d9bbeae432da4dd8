package app.spo.data

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.spo.model.SpoRecord
import java.time.LocalDate

/**
 * A line's entry in the row of lines (RecordRowsBuilder): its name, bold while chosen ([selectedId]); a tap
 * chooses it when the line has records, as the line-name chips do (showLineNameFilterChips).
 */
@Composable
internal fun LineRecordsRow(
    lineName: String,
    records: List<SpoRecord>,
    selectedId: String,
    @Suppress("UNUSED_PARAMETER") selectedDate: LocalDate,
    @Suppress("UNUSED_PARAMETER") isDialog: Boolean,
    onSelectionChange: (String) -> Unit
) {
    TextButton(onClick = { onSelectionChange(lineName) }, enabled = records.any { it.trackName == lineName }) {
        Text(lineName, fontWeight = if (lineName == selectedId) FontWeight.Bold else FontWeight.Normal)
    }
}
