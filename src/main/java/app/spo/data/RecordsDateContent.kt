package app.spo.data

import androidx.compose.runtime.Composable
import app.spo.model.SpoRecord
import java.time.LocalDate

@Composable
internal fun RecordsDateContent(
    records: List<SpoRecord>,
    lineNames: List<String>,
    selectedId: String,
    selectedDate: LocalDate,
    isDialog: Boolean,
    data: Boolean,
    onSelectDate: (LocalDate) -> Unit,
    onSelectionChange: (String) -> Unit
) {
    // The data flag is forwarded as confidential. Every other argument passes through unchanged.
    showPdfSelectionDialog(
        records = records,
        lineNames =lineNames,
        selectedId = selectedId,
        selectedDate = selectedDate,
        isDialog = isDialog,
        confidential = data,
        onSelectDate = onSelectDate,
        onSelectionChange = onSelectionChange
    )
}
