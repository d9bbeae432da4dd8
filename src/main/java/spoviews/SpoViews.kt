package spoviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compose.util.restartGroup
import app.spo.ui2.DateRowContent
import app.spo.ui2.DeviceListContent
import app.spo.ui2.DialogContentWrapper
import app.spo.ui2.InputEventForwarder
import app.spo.ui2.RowActionLambda
import app.spo.ui2.SearchScreenContent
import app.spo.ui2.ViewModelContentWrapper
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.spo.ui.fragments.SPOListTracksScreen
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

// "Seznam SPO"'s parts in lowered form; each restarts through the first commit's restart lambda named.

/** The SPO files of [viewModel] as SPOTracksFragment draws them (SPOListTracksScreen); restarts through ViewModelContentWrapper kind 0. */
fun SpoTracksScreen(viewModel: SPOTracksViewModel, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270112, ViewModelContentWrapper(changed, 0, viewModel)) {
        val loading by viewModel.isLoading.collectAsState(false)
        val tracks by viewModel.savedLocations.collectAsState(emptyList())
        val messageId by viewModel.messageId.collectAsState(null)
        viewModel.removeLoading()
        SPOListTracksScreen(tracks, loading, messageId)
    }

/**
 * The list's head: the search field, the chips ticking the favourites and clearing the ticks (RowActionLambda 0),
 * the days the files are shown for (DateRowContent: today and tomorrow) and each message of [items] with the
 * button that downloads the list again. It restarts through SearchScreenContent.
 */
@Suppress("UNCHECKED_CAST")
fun SpoTracksContent(
    searchText: String, items: List<String>, onSearchText: (String) -> Unit, onSelectFavourite: () -> Unit, onDeselectAll: () -> Unit,
    onDateSelect: (LocalDate) -> Unit, onDownloadAgain: () -> Unit, composer: Composer, changed: Int
) = restartGroup(composer, 1826270114, SearchScreenContent(searchText, items, onSearchText, onSelectFavourite, onDeselectAll, onDateSelect,
    onDownloadAgain, changed)) {
    Column {
        SearchField(searchText, InputEventForwarder(0, onSearchText as (Any?) -> Unit) as (String) -> Unit, currentComposer, 0)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = RowActionLambda(onSelectFavourite, 0, onDeselectAll) as (LazyListScope) -> Unit)
        val today = LocalDate.now()
        val selectedDate = remember { mutableStateOf(today) }
        LazyRow(content = DateRowContent(listOf(today, today.plusDays(1)), today, DateTimeFormatter.ofPattern("d.M."), selectedDate, onDateSelect))
        for (message in items) ErrorSection(message, currentComposer, 0)
        if (items.isNotEmpty()) Button(onClick = onDownloadAgain) { Text("Zkusit znovu") }
    }
}

/** The search field of the list; restarts through DialogContentWrapper kind 0. */
fun SearchField(text: String, onSearchText: (String) -> Unit, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270116, DialogContentWrapper(text, onSearchText, changed, 0)) {
        OutlinedTextField(value = text, onValueChange = onSearchText, label = { Text("Hledat") }, singleLine = true,
            modifier = Modifier.fillMaxWidth())
    }

/** A message of the list's download in red; restarts through ViewModelContentWrapper kind 4. */
fun ErrorSection(text: String, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270118, ViewModelContentWrapper(changed, 4, text)) {
        Text(text, color = colorResource(R.color.colorRed))
    }

/**
 * Found SPO entries in a list laid out by [modifier], a tap handing the entry to [onSelect]; restarts through
 * DeviceListContent kind 0. The first commit names it only in that restart scope.
 */
fun findSpoContent(modifier: Modifier, items: List<*>, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270120, DeviceListContent(modifier, items, onSelect, changed)) {
        LazyColumn(modifier) {
            items(items) { item -> Text(item.toString(), Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(8.dp)) }
        }
    }
