package mainmodel

import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Launched at the end of MainActivityViewModel's init. What it observes is not known from its
 * callers, so it does nothing yet.
 */
class ObserverJob(private val viewModel: MainActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
