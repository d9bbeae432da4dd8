package app.search2

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/** Train numbers have at most 6 digits; an HV (vehicle) number has 12 characters. */
const val TRAIN_NUMBER_MAX = 6
const val HV_NUMBER_LENGTH = 12

/**
 * The search form's train number: digits only, at most TRAIN_NUMBER_MAX of them, each accepted
 * input handed to onChange; the keyboard's search key searches with the state's HV number.
 */
@Composable
fun SearchInputField(state: SearchScreenState, actions: SearchScreenActions, focusRequester: FocusRequester, onChange: (Any?) -> Unit) {
    OutlinedTextField(
        value = state.trainNumber,
        onValueChange = { input -> if (input.length <= TRAIN_NUMBER_MAX && input.all { it.isDigit() }) onChange(input) },
        label = { ComposableSingletons.trainNumberLabel(currentComposer, 0) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { ConditionalSubmitAction(state.trainNumber.isNotEmpty(), state, actions)() }),
        modifier = Modifier.focusRequester(focusRequester).testTag("trainNumber")
    )
}
