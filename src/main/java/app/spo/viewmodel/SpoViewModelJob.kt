package app.spo.viewmodel

import cz.melterel.etd.pdfactivity.spo.SPOTrainPDFActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The SPO PDF dialog's reload after files were acquainted (StationListLambda kind 2, launched in the view
 * model's scope): the dialog's part is chosen again, which reloads its line names.
 */
class SpoViewModelJob(
    private val viewModel: SPOTrainPDFActivityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectPart(viewModel.part, viewModel.isMidnight, viewModel.fileRequestHv)
    }
}
