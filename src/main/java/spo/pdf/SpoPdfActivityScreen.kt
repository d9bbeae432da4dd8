package spo.pdf

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.spo.model.FilterType
import app.spo.pdf.SpoPdfUtil
import app.util.toLocalDateFromMillis
import java.time.LocalDate

/**
 * The SPO PDF dialog's screen (the role MultiContent kind 3 calls SpoPdfUtil.spoPdfActivityScreen):
 * the track names with the found PDF files, their acquaintance and "Zavřít" (SpoPdfUtil.pdfSelectionWithClose;
 * reaching the last file saves the list as read), the days of the available day filter
 * (SpoPdfUtil.filterDateContent, from the dialog's date or today; the filter's other day chooses
 * that filter) and "Menu".
 */
@Composable
fun SpoPdfActivityScreen(state: PdfScreenState, actions: PdfScreenActions) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        Column(Modifier.weight(1f, fill = false)) {
            SpoPdfUtil.pdfSelectionWithClose(state.pdfFiles, state.lineNames.joinToString(), state.dateSelected, state.isMidnight,
                { actions.acq(it.files, it.midnight) }, actions.saveIsAtEnd, actions.closeDialog, currentComposer, 0)
        }
        val available = if (state.filterTypeAvailable != state.filterTypeSelected) state.filterTypeAvailable else FilterType.NONE
        val day = if (state.dateSelected > 0L) toLocalDateFromMillis(state.dateSelected) else LocalDate.now()
        SpoPdfUtil.filterDateContent(available, state.isAcqRow, day, { if (it != day) actions.setFilterType(available) }, currentComposer, 0)
        TextButton(onClick = actions.backToMenu) { Text("Menu") }
    }
}
