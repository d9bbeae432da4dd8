/*
 * Copies every Boolean emitted by the dialog controller's booleanFlow into visibleState, and
 * suspends for as long as the collection runs.
 */
package app.main.compose

import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectBooleanFlow(
    searchFragmentViewModel: SearchFragmentViewModel,
    visibleState: MutableState<Boolean>
) {
    searchFragmentViewModel.dialogController.booleanFlow.collect { value ->
        visibleState.value = value
    }
}
