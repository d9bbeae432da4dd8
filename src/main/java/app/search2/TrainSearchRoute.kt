package app.search2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction
import app.spo.ui2.SettingsCallback
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import app.filedownload.Train2
import cz.melterel.etd.common.Company
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.model.network.ActivationItem
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import renveza.RenveZaActions
import uihelpers.TrainItemCard
import uihelpers.TrainOfflineUIData

@Composable
private fun <T> LiveData<T>.observed(initial: T): T {
    val flow = remember(this) { asFlow() }
    return flow.collectAsState(initial).value
}

/**
 * The "Jízdní řády" route. Online: the search form (train number, HV number, company, the
 * favourite trains) and, after a search, the found trains (a cancelled one marked "Zrušen"); a
 * train opens its PDF or XML timetable. Offline: the trains stored on the device.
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
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        when {
            !isOnline && !searched.value -> uihelpers.TrainSearchScreen(searchViewModel.trainsHolder.trains.collectAsState().value, actions)
            searched.value && loading -> CircularProgressIndicator()
            searched.value && failure != null -> {
                Text(failure.errorMessage, color = MaterialTheme.colorScheme.error)
                TextButton(onClick = { searched.value = false }) { Text("Nové hledání") }
            }
            searched.value -> {
                TextButton(onClick = { searched.value = false; searchViewModel.newSearch() }) { Text("Nové hledání") }
                TrainResults(trains, actions)
            }
            else -> SearchForm(searchViewModel) { searched.value = true }
        }
    }
}

/**
 * The found trains, each as a card with its PDF/XML buttons; a train activated by PA idents (renveZa) gets a card
 * for each, with that PA ident set, as the view search's PA-ident rows set it before a download.
 */
@Composable
fun TrainResults(trains: List<Train2>, actions: RenveZaActions) {
    val cards = trains.flatMap { train ->
        train.renveZa.filterIsInstance<ActivationItem>().map { train.copy(paIdent = it.pathID ?: train.paIdent) }.ifEmpty { listOf(train) }
    }
    LazyColumn(modifier = Modifier.testTag("results")) {
        items(cards) { train -> TrainItemCard(TrainOfflineUIData(train), actions) }
    }
}

/** The search form; a valid search calls onSearched after asking the view model. */
@Composable
fun ColumnScope.SearchForm(searchViewModel: SearchFragmentViewModel, onSearched: () -> Unit) {
    val trainNumber = remember { mutableStateOf("") }
    val hvNumber = remember { mutableStateOf("") }
    val companyQuery = remember { mutableStateOf("") }
    val showCompanies = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val selection = searchViewModel.selection
    val companies by selection.companiesState.collectAsState()
    val selectedCompany by selection.selectedCompanyState.collectAsState()
    val favourites = searchViewModel.searchResults.favouriteTrains.observed(emptyList())
    val state = SearchScreenState(companies, selectedCompany, emptyList(), true, emptyList(), hvNumber.value, trainNumber.value, true)
    val screenActions = SearchScreenActions(
        onOpenSpo = { showCompanies.value = false },
        onSelectCompany = { selection.selectCompany(it) },
        onSelectTrainNumber = { trainNumber.value = it.toString() },
        onDeleteHistory = { searchViewModel.clearFavouriteTrains() },
        onSearchTrain = { number, _ ->
            searchViewModel.searchByNumber(number as Int)
            onSearched()
        },
        onHvNumber = { hvNumber.value = (it as String).take(HV_NUMBER_LENGTH) },
    )
    OutlinedTextField(
        value = trainNumber.value,
        onValueChange = { input -> if (input.length <= TRAIN_NUMBER_MAX && input.all { it.isDigit() }) trainNumber.value = input },
        label = { ComposableSingletons.trainNumberLabel(currentComposer, 0) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth().testTag("trainNumber")
    )
    OutlinedTextField(
        value = hvNumber.value,
        onValueChange = CompanyInputHandler(screenActions, 0),
        label = { ComposableSingletons.hvNumberLabel(currentComposer, 0) },
        supportingText = {
            CharCounterText(hvNumber.value, hvNumber.value.isNotEmpty() && hvNumber.value.length != HV_NUMBER_LENGTH, MaterialTheme.colorScheme.error)()
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
        // the search key searches with a whole HV number (app.spo.ui2.SettingsCallback kind 1)
        keyboardActions = KeyboardActions(onSearch = SettingsCallback(state, 1, screenActions) as KeyboardActionScope.() -> Unit),
        modifier = Modifier.fillMaxWidth().testTag("hvNumber")
    )
    OutlinedButton(onClick = { showCompanies.value = !showCompanies.value }, modifier = Modifier.fillMaxWidth().testTag("company")) {
        Text(selectedCompany?.fullName ?: "Vyberte dopravce")
    }
    if (showCompanies.value) {
        val query = companyQuery.value
        SearchCard(
            companyQuery,
            ArrayList(companies.filter { query.isBlank() || it.fullName.contains(query, ignoreCase = true) }),
            selectedCompany?.code ?: "",
            CompanyInputHandler(screenActions, 1),
            screenActions.onOpenSpo,
            { ComposableSingletons.companyLabel(currentComposer, 0) },
            { ComposableSingletons.calendarIcon(currentComposer, 0) },
        )
    }
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag("searchError")) }
    Button(
        onClick = {
            error.value = searchInputError(trainNumber.value, hvNumber.value)
            if (error.value == null) ConditionalSubmitAction(true, state, screenActions)()
        },
        modifier = Modifier.fillMaxWidth().testTag("search")
    ) { Text("Vyhledat") }
    // A favourite's number: with a whole HV number it searches at once, else it fills the field.
    val chooseNumber = MultiActionHandler(state, 0, screenActions)
    app.search.SearchScreenSections(screenActions.onDeleteHistory, { chooseNumber((it as FavoriteTrain).trainNumber) }, favourites)
}

/** The form's input error, or null: a train number is required, an HV number has 12 characters. */
fun searchInputError(trainNumber: String, hvNumber: String): String? = when {
    trainNumber.isEmpty() -> "Číslo vlaku nezadáno"
    hvNumber.isNotEmpty() && hvNumber.length != HV_NUMBER_LENGTH -> "Číslo HV musí mít $HV_NUMBER_LENGTH znaků"
    else -> null
}
