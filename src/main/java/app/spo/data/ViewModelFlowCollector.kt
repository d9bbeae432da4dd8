/*
 * Collects the view model's event flow and copies each emitted Boolean into linesState. It is
 * shaped as a (CoroutineScope, Continuation) function so it can be used as a suspend block.
 */
package app.spo.data

import androidx.compose.runtime.MutableState
import cz.melterel.etd.spo.ui.SPOPDFDetailActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel
import app.spo.model.SpoRecord
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class ViewModelFlowCollector(
    private val activity: SPOPDFDetailActivity,
    private val linesState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    suspend fun run() {
        val viewmodel: SPOPDFViewmodel = activity.getViewModel()
        // collect suspends while the flow is active, so run returns only when the flow completes
        // or the coroutine is cancelled. Each event overwrites the previous state value.
        viewmodel.eventFlow.collect { event ->
            linesState.value = event
        }
    }

    // DetailScreenContent's LaunchedEffect runs the collector as its suspend block.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}
