@file:Suppress("UNCHECKED_CAST")

package app.search2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import app.prefs.DisplayHistorySetting
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import app.filedownload.Train2
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.model.network.ActivationItem
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import renveza.RenveZaActions

@Composable
private fun <T> LiveData<T>.observed(initial: T): T {
    val flow = remember(this) { asFlow() }
    return flow.collectAsState(initial).value
}

/** A state the route holds and sets to [value] on each composition (the first commit's content reads states). */
@Composable
private fun <T> held(value: T): MutableState<T> = remember { mutableStateOf(value) }.apply { this.value = value }

/**
 * The "Jízdní řády" route. Online: the search form (train number, HV number, company, the
 * favourite trains) and, after a search, the found trains (a cancelled one marked "Zrušen"); a
 * train opens its PDF or XML timetable. Offline: the trains stored on the device. Drawn by the first commit's
 * NetworkResultContent / TrainResultsContent over the search's result; the route holds their states and actions.
 */
@Composable
fun TrainSearchRoute(searchViewModel: SearchFragmentViewModel, isOnline: Boolean, actions: RenveZaActions, spoViewModel: SPOTracksViewModel) {
    val results = searchViewModel.searchResults
    val trains = results.trains.observed(emptyList())
    val failure = results.failure.observed(null)
    val loading = results.loading.observed(false)
    val searched = remember { mutableStateOf(false) }
    // A finished download starts a new search (newSearch: status NEW_SEARCH, loading again): back to the form. The
    // status stays NEW_SEARCH through a search, so each setting of it is observed, not its changes.
    DisposableEffect(results.status) {
        val backToForm = Observer<DownloadStatus> { if (it == DownloadStatus.NEW_SEARCH) searched.value = false }
        results.status.observeForever(backToForm)
        onDispose { results.status.removeObserver(backToForm) }
    }
    val searchResult = held<NetworkResult<*>?>(
        when {
            !searched.value -> null
            loading -> NetworkResult.Loading<Any?>(true)
            failure != null -> failure
            else -> NetworkResult.Success(trains)
        }
    )
    // the form's texts start empty (DefaultValueProvider kind 0)
    val trainNumber = remember(calculation = DefaultValueProvider(0)) as MutableState<String>
    val hvNumber = remember(calculation = DefaultValueProvider(0)) as MutableState<String>
    val showSpo = remember { mutableStateOf(false) }
    val selection = searchViewModel.selection
    val screenActions = SearchScreenActions(
        onOpenSpo = { showSpo.value = true },
        onSelectCompany = { selection.selectCompany(it) },
        onSelectTrainNumber = { trainNumber.value = it.toString() },
        onDeleteHistory = { searchViewModel.clearFavouriteTrains() },
        onSearchTrain = { number, hvNumber ->
            SearchResultHandler(0, searchViewModel)(number, hvNumber)
            searched.value = true
        },
        onHvNumber = { hvNumber.value = (it as String).take(HV_NUMBER_LENGTH) },
    )
    NetworkResultContent(
        screenActions, actions, searchResult, showSpo, held(results.selected.observed(null)), trainNumber, hvNumber,
        held(selection.companiesState.collectAsState().value), held(results.favouriteTrains.observed(emptyList())),
        held(emptyList<String>()), held(DisplayHistorySetting(LocalContext.current).isDisplayHistoryEnabled()), held(searchViewModel.trainsHolder.trains.collectAsState().value),
        searchViewModel, spoViewModel, false, isOnline,
    ).invoke(currentComposer, 0)
}

/**
 * The cards of a found train: a train activated by PA idents (renveZa) gets a card for each, with that PA ident
 * set, as the view search's PA-ident rows set it before a download.
 */
fun paIdentCards(train: Train2): List<Train2> =
    train.renveZa.filterIsInstance<ActivationItem>().map { train.copy(paIdent = it.pathID ?: train.paIdent) }.ifEmpty { listOf(train) }

/** The search form over [state] (app.ui.SearchScreen draws it); a valid search goes to [actions]' onSearchTrain. */
@Composable
fun ColumnScope.SearchForm(state: SearchScreenState, actions: SearchScreenActions) {
    ScreenRenderer(0, state, actions)()
    // A favourite's number: with a whole HV number it searches at once, else it fills the field.
    val chooseNumber = MultiActionHandler(state, 0, actions)
    if (state.displayHistory) app.search.SearchScreenSections(actions.onDeleteHistory, { chooseNumber((it as FavoriteTrain).trainNumber) }, state.favTrain)
}

/** The form's input error, or null: a train number is required, an HV number has 12 characters. */
fun searchInputError(trainNumber: String, hvNumber: String): String? = when {
    trainNumber.isEmpty() -> "Číslo vlaku nezadáno"
    hvNumber.isNotEmpty() && hvNumber.length != HV_NUMBER_LENGTH -> "Číslo HV musí mít $HV_NUMBER_LENGTH znaků"
    else -> null
}
