/*
 * Loads one train's brake and train statements in a coroutine and publishes the result through the
 * LiveData fields of uiState, which the dialog observes. loadDocumentation sets downloading and
 * clears the error before it fetches the two lists in turn. It then posts either an error or a
 * VdDocumentation that also holds the acknowledged brake-statement ids.
 */
package cz.melterel.etd.xmlttp.dialogs

import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response2.BrakeItem
import cz.melterel.etd.model.network.response2.TrainStatementItem
import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/** An error text for the dialog's header and whether the header shows it. */
data class DocumentationError(val message: String, val modify: Boolean)

/** A train's documentation: its brake statements (ZOB) and train statements (VV). */
data class VdDocumentation(
    val trainTransportId: String,
    val brakeItems: List<BrakeItem>,
    val statements: List<TrainStatementItem>,
    /** Ids of the brake statements the driver has already acknowledged. */
    val acknowledgedZobIds: Set<Long>
)

/**
 * None of these holds a value until the first load sets it, so observers get nothing before
 * loadDocumentation runs.
 */
class VdDocumentationUiState {
    val documentationError = MutableLiveData<DocumentationError>()
    val downloading = MutableLiveData<Boolean>()
    val documentation = MutableLiveData<VdDocumentation>()
}

/** Downloads the brake and train statements of one train for the "choose VD" dialog. */
class VdDocumentationRepository(
    private val etdRepository: IETDRepository,
    private val zobQuittanceRepository: ZobQuittanceRepository,
    private val scope: CoroutineScope
) {
    val uiState = VdDocumentationUiState()

    /** With [acqNeeded] the server returns the documents that still need an acknowledgement. */
    fun loadDocumentation(trainTransportId: String, acqNeeded: Boolean) {
        Logger.i(TAG, "Loading documentation for $trainTransportId")
        scope.launch {
            uiState.downloading.value = true
            // Replaces a previous load's error with one whose modify is false, so the header hides
            // it during this load.
            uiState.documentationError.value = DocumentationError("", false)
            try {
                val statements = try {
                    etdRepository.sendGetTrainStatementRequest(trainTransportId, acqNeeded)?.trainStatementItems
                } catch (e: HttpException) {
                    // An HTTP error only empties this list, so the other list can still be shown.
                    // For example, failing statements and two brake items give a document with no
                    // statements and two brake items.
                    null
                }
                val brake = try {
                    etdRepository.sendGetBrakeRequest(trainTransportId, acqNeeded)?.trainBrakeItems
                } catch (e: HttpException) {
                    null
                }
                // A null list and an empty list count the same: both empty, or one null and one
                // empty, give the error instead of an empty document.
                if (statements.isNullOrEmpty() && brake.isNullOrEmpty()) {
                    uiState.documentationError.value = DocumentationError("VD vlaku dosud není k dispozici", true)
                } else {
                    // Read only when something was downloaded. Each stored quittance adds its
                    // zobId, and the set merges repeated ids.
                    val acknowledged = zobQuittanceRepository.getAll().map { it.zobId }.toSet()
                    uiState.documentation.value = VdDocumentation(
                        trainTransportId, brake ?: emptyList(), statements ?: emptyList(), acknowledged
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope stops the coroutine instead of being shown
                // as a download error.
                throw e
            } catch (e: Exception) {
                Logger.i(TAG, "Error downloading documentation: ${e.message}")
                uiState.documentationError.value = DocumentationError("Chyba: ${e.message}", true)
            } finally {
                // Runs after success, error and cancellation alike, so the progress indicator does
                // not stay on.
                uiState.downloading.value = false
            }
        }
    }
}

private const val TAG = "ChooseVdRepository"
