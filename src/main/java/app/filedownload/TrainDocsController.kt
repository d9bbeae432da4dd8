/*
 * Fetches a train's statement items and brake items from the ETD repository, merges them into
 * sorted TrainDoc rows, checks them against stored ZOB quittances and publishes progress and
 * result through liveData. downloadTrainDocs runs the whole sequence in a coroutine on the given
 * scope: fetch statements, fetch brake items, checkItemsAvailable, mergeBrakeAndStatementItems,
 * applyZobQuittances, then post the DataPair. The fetch helpers turn HTTP errors into null, so
 * checkItemsAvailable is where the sequence decides whether anything usable arrived. loadZobData
 * instead hands the work to TrainDocsDownloadCoroutine, which gets this controller to call back
 * into.
 */
package app.filedownload

import exceptions.TrainNotFoundException
import app.search.DataPair
import app.search.DateInfo
import app.search.DocId
import app.search.TrainDoc
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.network.response2.Brake
import cz.melterel.etd.model.network.response2.TrainStatementItems
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.model.repositories.interfaces.IZobQuittanceRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Tag used by logInfo; the two fetch helpers log under their own tag instead.
 */
private const val TrainDocsTag = "TrainDocsController"

/**
 * This controller is used to download train docs from the server
 * and publishes the results through [liveData]
 */
class TrainDocsController(
    private val etdRepository: IETDRepository,
    private val scope: CoroutineScope,
    private val zobQuittanceRepository: IZobQuittanceRepository,
) {

    // Holds the loading state, the download result and the downloaded train docs
    val liveData = TrainDocsLiveData(0)

    /**
     * Only ever clears valid, never sets it: a doc whose docId has no quittance with the same id
     * becomes invalid, a doc with a match keeps its current flag, and docs with a null docId
     * (statement-only rows) are skipped. If getAll returns null, find yields null for every doc,
     * so every doc with a docId is marked invalid.
     */
    private suspend fun applyZobQuittances(trainDocs: List<TrainDoc>) {
        val zobQuittances = zobQuittanceRepository.getAll()
        trainDocs.forEach { trainDoc ->
            val acqDocId = trainDoc.docId ?: return@forEach
            val associatedZobQuittance = zobQuittances?.find { it.id == acqDocId.id }
            val isValid = associatedZobQuittance != null
            if (!isValid) {
                trainDoc.valid = false
            }
        }
    }

    /**
     * Returns null instead of throwing when the server answers with an HTTP error, after logging
     * the status code; any other exception propagates to the caller.
     */
    suspend fun fetchBrake(
        trainTransportID: String,
        needsBrake: Boolean
    ): Brake? {
        return try {
            etdRepository.sendGetBrakeRequest(trainTransportID, needsBrake)
        } catch (e: HttpException) {
            Logger.i("ETD_REPOSITORY", "Response received brake statements - code: ${e.code()}")
            null
        }
    }

    /**
     * Same contract as fetchBrake, for statement items: an HTTP error is logged with its code and
     * turned into null.
     */
    suspend fun fetchTrainStatements(
        trainTransportID: String,
        needsBrake: Boolean
    ): TrainStatementItems? {
        return try {
            etdRepository.sendGetTrainStatementRequest(trainTransportID, needsBrake)
        } catch (e: HttpException) {
            Logger.i("ETD_REPOSITORY", "Response received train statements - code: ${e.code()}")
            null
        }
    }

    /**
     * Builds one doc per brake item, then adds unpaired statements only when needsBrake is false;
     * either input may be null, which simply contributes no rows.
     */
    fun mergeBrakeAndStatementItems(
        statements: TrainStatementItems?,
        brakeStatementRequest: Brake?,
        needsBrake: Boolean
    ): List<TrainDoc> {
        val esstas = statements?.trainStatementItems?.asIterable()
        val brakeItems = brakeStatementRequest?.trainBrakeItems?.asIterable()
        val trainDocs = mutableListOf<TrainDoc>()
        // A brake item's partner is the first statement with the same locationPrimaryCode and
        // writeDate, and that statement's id is stored in dateInfo. Example: a brake item at
        // location A on date d1 plus a statement with id 7 at A on d1 give one doc with docId from
        // the brake item and dateInfo 7; without a partner dateInfo stays null.
        brakeItems?.forEach { brakeStatementItem ->

            val relatedStatement = esstas?.find {
                it.locationPrimaryCode == brakeStatementItem.locationPrimaryCode
                        && it.writeDate == brakeStatementItem.writeDate
            }

            val doc = TrainDoc(
                writeDate = brakeStatementItem.writeDate,
                locationName = brakeStatementItem.locationName,
                docId = DocId(
                    brakeStatementItem.idTrainBrakeItem
                    ),
                dateInfo = relatedStatement?.idTrainStatementItem?.let { DateInfo(it) },
                order = brakeStatementItem.order ?: 1,
                invalid = brakeStatementItem.invalidated ?: false,
                replaced = brakeStatementItem.replaced ?: false,
                acqNeeded = brakeStatementItem.acqNeeded ?: true,
                trainTransportID = brakeStatementItem.trainTransportID ?: ""
            )
            trainDocs.add(doc)
        }
        // Statements whose id already sits in some doc's dateInfo are skipped. A statement with a
        // null id compares as null, so it also counts as paired whenever any brake doc has no
        // dateInfo; otherwise it is added with DateInfo 0.
        esstas?.forEach { statementItem ->
            val relatedDoc = trainDocs.find {
                it.dateInfo?.value == statementItem.idTrainStatementItem
            }
            if (relatedDoc == null) {
                if (!needsBrake) {
                    // Statement-only rows have no docId, so applyZobQuittances leaves them alone,
                    // and they are never replaced nor need acquisition.
                    val doc = TrainDoc(
                        writeDate = statementItem.writeDate,
                        locationName = statementItem.locationName,
                        docId = null,
                        dateInfo = DateInfo(
                            statementItem.idTrainStatementItem ?: 0
                        ),
                        order = statementItem.order ?: 1,
                        invalid = statementItem.invalidated ?: false,
                        replaced = false,
                        acqNeeded = false,
                        trainTransportID = statementItem.trainTransportID ?: ""
                    )
                    trainDocs.add(doc)
                }
            }
        }
        // Ordering comes from TrainDoc's own compareTo, so brake rows and statement rows end up
        // interleaved in one list.
        return trainDocs.sorted()
    }

    /**
     * This function checks if the train missing statements or brake statements
     * If both are missing, it throws TrainNotFoundException
     */
    fun checkItemsAvailable(
        statements: TrainStatementItems?,
        brake: Brake?
    ) {
        // Both sources failing (null) and both lists being empty or null are treated alike; one
        // non-empty list is enough to continue.
        if (statements == null && brake == null) {
            throw TrainNotFoundException("VD vlaku dosud není k dispozici")
        }
        val statementsEmpty =
            statements?.trainStatementItems.isNullOrEmpty()
        val brakeEmpty = brake?.trainBrakeItems.isNullOrEmpty()
        if (statementsEmpty && brakeEmpty) {
            throw TrainNotFoundException("VD vlaku dosud není k dispozici")
        }
    }

    fun logInfo(message: String) {
        Logger.i(TrainDocsTag, message)
    }

    /**
     * Parameters are renamed on the way: via becomes zobCode, destination becomes
     * zobSystemCreationDate and downloadAllStation becomes acquisitionNeeded.
     */
    fun loadZobData(
        trainTransportID: String,
        via: String,
        zobExpirationDate: Long,
        destination: String,
        downloadAllStation: Boolean,
    ) {
        logInfo("downloadDataForOpenZob with tr $trainTransportID")
        scope.launch(
            block = TrainDocsDownloadCoroutine(
                controller = this,
                trainTransportID = trainTransportID,
                acquisitionNeeded = downloadAllStation,
                zobExpirationDate = zobExpirationDate,
                zobCode = via,
                zobSystemCreationDate = destination
            )
        )
    }

    /**
     * acqNeeded is passed as needsBrake to both fetches and stored in the DataPair, while the
     * merge always gets false. LiveData values are assigned directly, which LiveData allows only
     * on the main thread, so the scope must dispatch there.
     */
    fun downloadTrainDocs(trainTransportID: String, acqNeeded: Boolean) {
        logInfo("Downloading train docs for trainTransportID: $trainTransportID")
        scope.launch(
            block = {
                try {
                    // Loading is published before any network call so observers can show progress;
                    // the finally block clears loadingState on every exit path.
                    liveData.resultLiveData.value = NetworkResult.Loading<DataPair<List<TrainDoc>>>(true)
                    liveData.loadingState.value = true
                    // Download train statements
                    val statements = fetchTrainStatements(trainTransportID, acqNeeded)
                    // Download brake statements
                    val brakeStatementRequest =
                        fetchBrake(trainTransportID, acqNeeded)
                    // Check whether we were able to retrieve the data
                    checkItemsAvailable(statements, brakeStatementRequest)
                    // Statements without a brake item are always kept
                    val trainDocs = mergeBrakeAndStatementItems(
                        statements,
                        brakeStatementRequest,
                        false
                    )
                    // Load zob quittances to associate them with the brake train docs
                    applyZobQuittances(trainDocs)
                    logInfo("Train docs downloaded number of records" + trainDocs.size)
                    val dataPair = DataPair(trainTransportID, trainDocs, acqNeeded)
                    // docsLiveData holds the plain pair while resultLiveData carries the same pair
                    // wrapped as Success.
                    liveData.docsLiveData.value = dataPair
                    liveData.resultLiveData.value = NetworkResult.Success(dataPair)
                } catch (e: CancellationException) {
                    // Cancellation is only logged, not rethrown, and no Failure is posted.
                    logInfo("Coroutine has been cancelled: ${e.message}")
                } catch (e: HttpException) {
                    // Only status 400 becomes a Failure; any other code posts no result.
                    when (e.code()) {
                        400 -> {
                            logInfo("No train docs found")
                            liveData.resultLiveData.setValue(
                                NetworkResult.Failure<DataPair<List<TrainDoc>>>("Nenalezeno")
                            )
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                } catch (e: TrainNotFoundException) {
                    logInfo("No train docs found")
                    // With acqNeeded true, missing data triggers one retry with acqNeeded false in
                    // a new launch that posts its own outcome; a call with false never retries, so
                    // the recursion stops after one level.
                    if (acqNeeded) {
                        downloadTrainDocs(trainTransportID, false)
                    } else {
                        liveData.resultLiveData.setValue(
                            NetworkResult.Failure<DataPair<List<TrainDoc>>>(e.message.toString())
                        )
                    }
                } catch (e: Exception) {
                    logInfo("Error downloading train docs: ${e.message}")
                    // Any other error is posted as a Failure whose text is the exception message
                    // behind a fixed prefix.
                    liveData.resultLiveData.setValue(
                        NetworkResult.Failure<DataPair<List<TrainDoc>>>("Chyba: ${e.message}")
                    )
                } finally {
                    liveData.loadingState.value = false
                }
            }
        )
    }
}
