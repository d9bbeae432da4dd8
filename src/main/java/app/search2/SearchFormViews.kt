@file:Suppress("UNCHECKED_CAST")

package app.search2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.spo.helpers.SpoUiHelpers
import app.spo.ui2.SettingsCallback
import cz.melterel.etd.common.Company

/*
 * The train search form's composables. HvNumberSuggestions and CompanyPicker are drawn through their first-commit
 * restart scopes (ListRenderer 0, CarrierPickerContent) and have no restart group of their own, so that scope is the
 * one that runs them again when a state they read changes. SpoScreenLayout and SearchSection are drawn through their
 * content lambdas ScreenRenderer 0 and ScreenStateRenderer 0, SubmitButton through ComposeScreenRenderer 0.
 */

/** The whole form: the numbers (SearchSection), the company choice (SpoUiHelpers.SearchSection), "Vyhledat". */
@Composable
fun SpoScreenLayout(state: SearchScreenState, actions: SearchScreenActions) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ScreenStateRenderer(0, state, actions)()
        SpoUiHelpers.SearchSection(state, actions, currentComposer, 0)
        ComposeScreenRenderer(Modifier.fillMaxWidth().testTag("search"), state, actions, 0)()
    }
}

/**
 * The train number (SpoUiHelpers.SearchInputField) and the HV number, digits only, with its length counter and
 * the earlier HV numbers that go on with what is typed (HvNumberSuggestions).
 */
@Composable
fun SearchSection(state: SearchScreenState, actions: SearchScreenActions) {
    SpoUiHelpers.SearchInputField(state, actions, true, currentComposer, 0)
    OutlinedTextField(
        value = state.hvNumber,
        onValueChange = CompanyInputHandler(actions, 0),
        label = { ComposableSingletons.hvNumberLabel(currentComposer, 0) },
        supportingText = {
            CharCounterText(state.hvNumber, state.hvNumber.isNotEmpty() && state.hvNumber.length != HV_NUMBER_LENGTH, MaterialTheme.colorScheme.error)()
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
        // the search key searches with a whole HV number (app.spo.ui2.SettingsCallback kind 1)
        keyboardActions = KeyboardActions(onSearch = SettingsCallback(state, 1, actions) as KeyboardActionScope.() -> Unit),
        modifier = Modifier.fillMaxWidth().testTag("hvNumber")
    )
    ListRenderer({ actions.onHvNumber(it as String) }, state.hvNumber, state.hvNumbers)()
}

/** "Vyhledat": the form's input error (searchInputError) above it, or the search through the actions. */
@Composable
fun SubmitButton(modifier: Modifier, state: SearchScreenState, actions: SearchScreenActions) {
    val error = remember { mutableStateOf<String?>(null) }
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag("searchError")) }
    Button(
        onClick = {
            error.value = searchInputError(state.trainNumber, state.hvNumber)
            if (error.value == null) ConditionalSubmitAction(true, state, actions)()
        },
        modifier = modifier
    ) { Text("Vyhledat") }
}

/** The earlier HV numbers that start with [selectedNumber] (not it alone); a tap hands one to [onSelect]. */
@Composable
@NonRestartableComposable
fun HvNumberSuggestions(onSelect: (Any?) -> Unit, selectedNumber: String, hvNumbers: List<Any?>) {
    val matching = hvNumbers.filter { it is String && it != selectedNumber && it.startsWith(selectedNumber) }
    if (matching.isNotEmpty()) {
        LazyColumn(modifier = Modifier.heightIn(max = 200.dp), content = { MultiActionHandler(matching, 1, onSelect)(this) })
    }
}

/**
 * The company picker: a query field over the [carriers] whose names hold it, the one of [selectedCode] marked;
 * a tap picks that company (onSelectCompany, its code to onSelectCode) and closes the picker (onDismiss).
 */
@Composable
@NonRestartableComposable
fun CompanyPicker(carriers: List<Company>, selectedCode: String, onSelectCompany: (Company) -> Unit, onSelectCode: (String) -> Unit, onDismiss: () -> Unit) {
    val query = remember(calculation = DefaultValueProvider(0)) as MutableState<String>
    Column {
        SearchCard(
            query,
            ArrayList(carriers.filter { query.value.isBlank() || it.fullName.contains(query.value, ignoreCase = true) }),
            selectedCode,
            { company -> onSelectCompany(company); onSelectCode(company.code) },
            onDismiss,
            { ComposableSingletons.companyLabel(currentComposer, 0) },
            { ComposableSingletons.calendarIcon(currentComposer, 0) },
        )
    }
}
