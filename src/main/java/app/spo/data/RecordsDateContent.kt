/*
 * Shows the PDF selection dialog for the given metadata records and line names, passing isDialog
 * as isSpo. It holds no state of its own: chosen dates and lines are reported only through
 * onSelectDate and onSelectionChange.
 */
package app.spo.data

import androidx.compose.runtime.Composable
import metadata.MetaHolder
import java.time.LocalDate

@Composable
internal fun RecordsDateContent(
    records: List<MetaHolder>,
    lineNames: List<String>,
    selectedId: String,
    selectedDate: LocalDate,
    isDialog: Boolean,
    data: Boolean,
    onSelectDate: (LocalDate) -> Unit,
    onSelectionChange: (String) -> Unit
) {
    // The data flag is forwarded as showSelectionTitle. Every other argument passes through unchanged.
    showPdfSelectionDialog(
        items = records,
        lineNames =lineNames,
        selectedId = selectedId,
        dateSelected = selectedDate,
        isSpo = isDialog,
        showSelectionTitle = data,
        onSelectDate = onSelectDate,
        onSelectionChange = onSelectionChange
    )
}
