package app.spo.data

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.spo.model.SpoRecord
import app.ui.SpoRecordListItem
import cz.melterel.etd.evmerio.test.R

/** The screen's size class for the SPO detail layouts. */
object ScreenRenderer {
    /** Narrower than 600 dp (a phone). */
    @Composable
    fun isCompact(): Boolean = LocalConfiguration.current.screenWidthDp < 600
}

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.padding(4.dp)) { Text(text) }
}

/** The SPO views' filled button (app.ui.ActionButton draws it). */
@Composable
fun ActionButton(label: String, isEnabled: Boolean, onClick: () -> Unit) {
    app.ui.ActionButton(label, isEnabled, onClick, currentComposer, 0, 0)
}

/** How many of the records are acquainted: "acquainted / all". */
@Composable
fun SearchResultTrain(acquainted: Int, all: Int) {
    Text("$acquainted / $all", color = colorResource(R.color.textcolor), fontSize = 20.sp)
}

/**
 * The SPO records (app.ui.SpoRecordListItem: in-force mark, number, section, km, speed and text; in a
 * dialog the smaller text). [onEndReached] tells whether the list has
 * been scrolled to its end (or fits on the screen); a click on a record gives its track and number.
 */
@Composable
fun SpoRecordList(
    listState: LazyListState,
    records: List<SpoRecord>,
    isDialog: Boolean,
    onEndReached: (Boolean) -> Unit,
    header: (@Composable () -> Unit)?,
    onSelect: (String, String) -> Unit
) {
    val atEnd by remember(listState) { derivedStateOf { !listState.canScrollForward } }
    LaunchedEffect(atEnd) { onEndReached(atEnd) }
    LazyColumn(state = listState) {
        header?.let { item { it() } }
        items(records.filter { it.id != "0" }) { record ->
            SpoRecordListItem(record, isDialog, { onSelect(record.trackName, record.id) }, currentComposer, 0)
        }
    }
}

/** The tabs over the records: "Vše" and one per track, in the order the tracks come. */
@Composable
fun SearchTrackFilter(records: List<SpoRecord>, selectedTrackName: String, onSelect: (String) -> Unit) {
    val tabs = listOf("Vše") + records.map { it.trackName }.distinct()
    ScrollableTabRow(selectedTabIndex = tabs.indexOf(selectedTrackName).coerceAtLeast(0)) {
        tabs.forEach { name ->
            Tab(selected = name == selectedTrackName, onClick = { onSelect(name) }, text = { Text(name) })
        }
    }
}
