package app.spo.data

import androidx.compose.runtime.MutableState
import cz.melterel.etd.spo.ui.SPOPDFDetailActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel
import app.spo.model.SpoRecord

internal class ViewModelFlowCollector(
    private val activity: SPOPDFDetailActivity,
    private val linesState: MutableState<Boolean>
) {
    /**
     * Suspends for as long as the flow is collected. Each event replaces the whole list rather
     * than adding to it.
     */
    suspend fun run() {
        val viewmodel: SPOPDFViewmodel = activity.getViewModel()
        viewmodel.eventFlow.collect { event ->
            linesState.value = event
        }
    }
}
