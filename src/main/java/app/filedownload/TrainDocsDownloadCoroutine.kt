/*
 * Loads the document list for one train and reports the outcome through owner.liveData rather than
 * a return value. It posts Loading, fetches statement and brake items, merges them, picks a target
 * item, then posts either an open request or a redraw. A TrainNotFoundException during a lookup
 * with valid set to true restarts loading through owner.loadZobData with valid false.
 */
package app.filedownload

import exceptions.TrainNotFoundException
import cz.melterel.etd.model.network.NetworkResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * Implements a suspend function type, so an instance can be passed straight to a coroutine builder
 * such as launch. The secondary constructor forwards by position: zobExpirationDate becomes
 * dateMillis, zobCode becomes arrivalName and zobSystemCreationDate becomes departureName.
 */
class TrainDocsDownloadCoroutine(
    private val owner: TrainRepository,
    private val trainNumber: String,
    private val valid: Boolean,
    private val dateMillis: Long,
    private val arrivalName: String,
    private val departureName: String
) : suspend (CoroutineScope) -> Unit {
    /** TrainDocsController.loadZobData's form: the ZOB code is the route start, its creation date the destination. */
    constructor(controller: TrainRepository, trainTransportID: String, acquisitionNeeded: Boolean, zobCode: String,
                zobExpirationDate: Long, zobSystemCreationDate: String) :
        this(controller, trainTransportID, acquisitionNeeded, zobExpirationDate, zobCode, zobSystemCreationDate)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val liveData = owner.liveData
        try {
            liveData.resultLiveData.postValue(NetworkResult.Loading<Any>(true))
            val items = owner.fetchTrainStatements(trainNumber, valid)

            val tempBrake = owner.fetchBrake(trainNumber, valid)
            val brake = tempBrake
            val _brake = brake
            owner.checkItemsAvailable(items, _brake)
            val items2 = owner.mergeBrakeAndStatementItems(items, brake, false)
            // A positive dateMillis picks the item whose docId id equals it, whether that item is
            // valid or not; zero or a negative value takes the first valid item instead.
            val targetItem = if (dateMillis > 0L) {
                items2.firstOrNull { it.docId?.id == dateMillis }
            } else {
                items2.filter { it.isValid }.firstOrNull()
            }

            if (targetItem == null) {
                liveData.resultLiveData.postValue(NetworkResult.Failure<Any>("Nenalezeno"))
                return
            }

            // The elvis throw can only fire in the first-valid branch, because a dateMillis match
            // already implies a non-null id; the catch below turns it into the retry or the
            // failure.
            val openZobData = OpenZobIntentData(
                drahaId = targetItem.docId?.id ?: throw TrainNotFoundException("Nenalezeno"),
                datum = targetItem.dateInfo?.date?:0,
                nastupka = targetItem.boarding,
                vystupka = targetItem.alighting,
                rawTrainId = trainNumber,
                vlakNA = arrivalName,
                vlakND = departureName
            )

            val validItems = items2.filter { it.isValid }

            // With more than one valid item the UI is told to redraw so the user can choose, and
            // openZobData goes unused. Otherwise the data is posted to open directly, which also
            // happens when no item is valid but a dateMillis match was found.
            if (validItems.size > 1) {
                owner.logInfo("downloadDataForOpenZob result size > 1 open dialog")
                liveData.redrawLiveData.postValue(true)
                return
            } else {
                owner.logInfo("downloadDataForOpenZob result size = 1 open zob")
                liveData.statementsLiveData.postValue(openZobData)
                return
            }
        } catch (e: HttpException) {
            if (e.code() == 400) {
                owner.logInfo("No train docs found")
                liveData.resultLiveData.postValue(
                    NetworkResult.Failure<Any>("Nenalezeno")
                )
            } else {
                liveData.resultLiveData.postValue(
                    NetworkResult.Failure<Any>("Chyba status ${e.code()} - ${e.message()}")
                )
            }
        } catch (e: TrainNotFoundException) {
            owner.logInfo("No train docs found")
            // When valid is already false, the message is posted instead of retrying.
            if (valid) {
                owner.logInfo("TrainNotFoundException caught - was called with valid - downloading again with parameter valid = false")
                owner.loadZobData(trainNumber, arrivalName, dateMillis, departureName, false)
            } else {
                liveData.resultLiveData.postValue(
                    NetworkResult.Failure<Any>("${e.message}")
                )
            }

        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation propagates; without it, this catch-all would
            // swallow the cancellation and post an error for a cancelled job.
            if (e is CancellationException) throw e
            owner.logInfo("Error downloading train docs: ${e.message}")
            liveData.resultLiveData.postValue(
                NetworkResult.Failure<Any>("Chyba: ${e.message}")
            )
        }
    }
}
