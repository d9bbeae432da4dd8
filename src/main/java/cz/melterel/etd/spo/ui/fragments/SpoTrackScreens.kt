package cz.melterel.etd.spo.ui.fragments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.spo.download.RemoveFromFavCoroutine
import app.spo.download.SaveToFavCoroutine
import app.spo.download.SaveToHistoryCoroutine
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import app.spo.ui2.ButtonContent
import app.spo.ui2.ClickActionLambda
import app.spo.ui2.LoggingForwardingAction
import app.spo.ui2.SpoItemsFileOpener
import app.spo.ui2.UnitCallbackWrapper
import app.spo.ui2.SpoItemsDateMapper
import androidx.compose.runtime.MutableState
import spoviews.SpoTracksContent
import app.spo.ui2.SpoItemsListMapper
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * "Seznam SPO": the SPO files from the server, filtered by a search text and by the day they are
 * valid on. Files are ticked to be opened as PDF (at most 20) or as XML; the star marks a favourite.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SPOListTracksScreen(tracks: List<SpoItem>, isLoading: Boolean, messageId: String?) {
    val viewModel: SPOTracksViewModel = viewModel()
    val context = LocalContext.current
    val searchText = remember { mutableStateOf("") }
    val filterDate = remember { mutableStateOf(LocalDate.now()) }
    val selected = remember { mutableStateListOf<SpoItem>() }
    val actions = remember(viewModel) {
        SpoItemsActions(
            onClick = { viewModel.bind() },
            onToggle = { checked, item -> if (checked) { if (selected.none { it.id == item.id }) selected.add(item) } else selected.removeAll { it.id == item.id } },
            onOpenFiles = { files -> viewModel.viewModelScope.launch { viewModel.SaveToHistoryCoroutine(files) } },
            openSelected = { files -> viewModel.viewModelScope.launch { viewModel.SaveToHistoryCoroutine(files) } },
            onFavourite = { favourite, item ->
                viewModel.viewModelScope.launch {
                    if (favourite) viewModel.SaveToFavCoroutine(listOf(item)) else viewModel.RemoveFromFavCoroutine(item)
                }
            }
        )
    }
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Text("Seznam SPO", fontSize = 24.sp, color = colorResource(R.color.textcolor))
        // The first commit's head of the list (spoviews.SpoTracksContent): the search field, the chips "Označit oblíbené"
        // and "Odznačit vše" with their logging wrappers, the days (SpoItemsDateMapper 0 stores the one chosen) and the
        // download's message with "Zkusit znovu"
        SpoTracksContent(
            searchText.value, listOfNotNull(messageId), { searchText.value = it },
            LoggingForwardingAction({ tracks.filter { it.isFav }.forEach { actions.onToggle(true, it) } }, 0),
            UnitCallbackWrapper({ selected.clear() }, 0),
            SpoItemsDateMapper(0, filterDate as MutableState<Any?>) as (LocalDate) -> Unit, actions.onClick, currentComposer, 0
        )
        if (isLoading) CircularProgressIndicator()
        val filesToOpen = ArrayList<Any>(selected)
        LazyColumn(Modifier.weight(1f)) {
            SpoItemsListMapper(ArrayList(tracks), searchText, filterDate, filesToOpen, actions).invoke(this)
        }
        // The ticked files' openers, shown while some are ticked (ButtonContent 1; their labels ButtonContent 2):
        // the PDF detail (SpoItemsFileOpener 0) and the XML detail (ClickActionLambda 0)
        val openButtons = composableLambdaInstance(-1082437127, true, @Composable {
            val pdfLabel = remember { mutableStateOf("Otevřít SPO - PDF") }
            val xmlLabel = remember { mutableStateOf("Otevřít SPO - XML") }
            Button(onClick = { SpoItemsFileOpener(0, ArrayList(selected), context, actions).invoke() }) {
                ButtonContent(2, pdfLabel).invoke(this, currentComposer, 0)
            }
            Button(onClick = { ClickActionLambda(ArrayList(selected), context, actions, 0).invoke() }) {
                ButtonContent(2, xmlLabel).invoke(this, currentComposer, 0)
            }
        })
        AnimatedVisibility(selected.isNotEmpty()) { ButtonContent(1, openButtons).invoke(this, currentComposer, 0) }
    }
}
