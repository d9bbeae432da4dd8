package jobs

import android.util.Log
import cz.melterel.etd.norravex.viewmodel.HvNumberViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * HvNumberViewModel's task: each query, once typing pauses, is handed to the use case and its HV
 * numbers become the suggestions. A blank query or a failed request leaves no suggestions.
 */
class FileType(private val unused: Any?, private val viewModel: HvNumberViewModel) : suspend (CoroutineScope) -> Unit {
    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.queryState.debounce(300).collectLatest { query ->
            viewModel.suggestionsState.value = try {
                viewModel.getSuggestionsUseCase(query)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("HvNumberViewModel", "suggestions failed", e)
                emptyList()
            }
        }
    }
}
