package app.spo.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.spo.model.FilterType
import app.spo.data.ScreenRenderer.isCompact
import app.ui.SpoRecordFilter
import app.spo.model.SpoRecord
import app.ui.spoRecordItem
import cz.melterel.etd.evmerio.test.R

/** What the SPO dialog (ShowSpoScreen) shows: the state SpoLambdaHost case 0 builds for it. */
typealias SpoScreenState = app.spo.ui.ScreenController

/** The SPO dialog's actions: a record tapped (with its track), confirm, back to menu, close without acquaintance. */
class SpoScreenCallbacks(
    val onItemClick: (SpoRecord, String) -> Unit,
    val onConfirm: (List<SpoRecord>, Boolean) -> Unit,
    val onDone: () -> Unit,
    val onCancel: () -> Unit,
)

/**
 * One SPO record (app.ui.spoRecordItem: its validity mark, number, section, km and speed, the
 * text) and with [displayDate] its validity ranges under the day filter (SpoRecordFilter). While all tracks are
 * shown ([lineNames] not empty) the record's track is named above it. A tap gives the record and
 * its track.
 */
@Composable
fun SpoRecordItem(
    record: SpoRecord,
    displayDate: Boolean,
    lineNames: List<String> = emptyList(),
    lineNamesState: List<String> = emptyList(),
    filterType: FilterType,
    onItemClick: (SpoRecord, String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().clickable { onItemClick(record, record.trackName) }.padding(8.dp)) {
        if (lineNames.isNotEmpty() && record.trackName in lineNamesState) {
            Text(record.trackName, fontWeight = FontWeight.Bold, color = colorResource(R.color.textcolor))
        }
        spoRecordItem(1, 0, currentComposer, null, record, isCompact())
        if (displayDate) SpoRecordFilter(record, filterType, currentComposer, 0, 0)
    }
    HorizontalDivider()
}
