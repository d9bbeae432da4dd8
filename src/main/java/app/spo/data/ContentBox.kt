package app.spo.data

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.spo.model.SpoRecord
import model.RecordOptions

/**
 * SPO records as lines (RecordLinesItem), where [mode] says (DetailScaffoldContent: in the activity): their
 * check boxes work in a dialog only; back calls [onBackClick].
 */
@Composable
internal fun ContentBox(records: List<SpoRecord>, mode: DisplayMode, onBackClick: () -> Unit) {
    BackHandler(onBack = onBackClick)
    val inDialog = mode == DisplayMode.IN_DIALOG
    LazyColumn {
        RecordLinesItem(records, inDialog, RecordOptions(compact = inDialog)) { _, _ -> }
    }
}
