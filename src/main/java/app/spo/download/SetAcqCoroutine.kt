package app.spo.download

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import app.spo.model.SpoRecord

class SetAcqCoroutine(
    private val trainMode: Boolean,
    private val viewModel: SPOXMLViewModel,
    private val items: List<SpoRecord>
) {
    private fun instructionIds(): List<String> = items.map { it.instructionId }

    suspend fun run() {
        try {
            // In train mode only the train basket is written; the acquaintance flag is never
            // stored.
            if (trainMode) {
                viewModel.acquaintedController.insertAcqTrain(instructionIds(), viewModel.intentData?.fileName)
                return
            }

            // REGULAR mode: persist both the acquaintance flag AND the train SPO basket.
            // A failure while storing the flag skips the train basket as well.
            viewModel.acquaintedController.insertAcq(instructionIds())
            viewModel.acquaintedController.insertAcqTrain(instructionIds(), viewModel.intentData?.fileName)
        } catch (e: Exception) {
            // Failures are only logged, not rethrown, so callers of run() cannot tell whether
            // anything was stored.
            Logger.e("SPOXMlViewModel", "setAcq failed ${e.message}")
        }
    }
}
