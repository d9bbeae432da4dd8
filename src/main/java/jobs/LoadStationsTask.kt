package jobs

import android.util.Log
import cz.melterel.etd.norravex.viewmodel.LocalStationsViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * LocalStationsViewModel's task: each query, once typing pauses, is looked up by the use case and
 * the matching station names become the list. A blank query or a failed request leaves it empty.
 */
class LoadStationsTask(private val unused: Any?, private val viewModel: LocalStationsViewModel) : suspend (CoroutineScope) -> Unit {
    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.queryState.debounce(300).collectLatest { query ->
            viewModel.stationsState.value = try {
                viewModel.getSuggestionsUseCase(query)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("LocalStationsViewModel", "stations failed", e)
                emptyList()
            }
        }
    }
}
