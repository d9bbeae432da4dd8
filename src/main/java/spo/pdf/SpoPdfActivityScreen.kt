package spo.pdf

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.spo.model.FilterType

/**
 * The SPO PDF dialog's screen (the role MultiContent kind 3 calls SpoPdfUtil.spoPdfActivityScreen):
 * the track names, the found PDF files (reaching the last one saves the list as read), and the
 * dialog's actions.
 */
@Composable
fun SpoPdfActivityScreen(state: PdfScreenState, actions: PdfScreenActions) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        Text(state.lineNames.joinToString())
        LazyColumn(Modifier.weight(1f, fill = false)) {
            itemsIndexed(state.pdfFiles) { index, file ->
                Text(file, Modifier.padding(vertical = 4.dp))
                if (index == state.pdfFiles.lastIndex) {
                    LaunchedEffect(file) { actions.saveIsAtEnd() }
                }
            }
        }
        Row {
            TextButton(onClick = actions.backToMenu) { Text("Menu") }
            if (state.filterTypeAvailable != FilterType.NONE && state.filterTypeAvailable != state.filterTypeSelected) {
                TextButton(onClick = { actions.setFilterType(state.filterTypeAvailable) }) { Text(state.filterTypeAvailable.name) }
            }
            TextButton(onClick = { actions.acq(state.pdfFiles, state.isMidnight) }) { Text("Seznámen") }
            TextButton(onClick = actions.closeDialog) { Text("Zavřít") }
        }
    }
}
