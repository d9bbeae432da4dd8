/*
 * Holds the state of a screen that shows one ZOB acquaintance and records its acknowledgement.
 * fetchZobData loads the acquaintance through etdRepository, keeps a quittance row for it in Room,
 * and posts the result to uiState for the activity to observe. When the user confirms,
 * saveAcknowledgment marks the stored acknowledgement record. submitAcknowledgment then sends the
 * stored quittances and writes the outcome to the local acknowledgement, notes-to-hide and temp
 * tables. Both need zobId, which only fetchZobData sets. Work runs in the view model's own
 * Main-dispatcher scope, not in viewModelScope.
 */
package cz.melterel.etd.zob

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.tables.NotesToHideRepository
import cz.melterel.etd.model.database.tables.ZobQuittanceEntity
import cz.melterel.etd.model.database.tables.ZobAcqTempRepository
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.ZobAcqRepository
import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import app.filedownload.OpenVVIntentData as OpenVvIntentData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import paging.BrakeParams
import state.ResultHolder

class ZobActivityViewModel(application: Context, private val etdRepository: IETDRepository,
    private val zobAcqTempRepository: ZobAcqTempRepository, private val notesToHideRepository: NotesToHideRepository,) : ViewModel() {
    companion object {
        private const val TAG = "ZobActivityVM"
    }
    private val zobAcqRepository = ZobAcqRepository(DatabaseInstance.getInstance(application).zobAcqDao)
    private val zobQuittanceRepository =
        ZobQuittanceRepository(DatabaseInstance.getInstance(application).zobQuittanceDao)
    val uiState = ResultHolder()
    /**
     * Launched blocks start on the main thread, so isDownloading and zobId are only touched there.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Set by the activity from its intent extras, and read when it opens the VV screen.
     */
    var zobData: OpenVvIntentData? = null
    /**
     * While true, the activity's back handler asks for confirmation. submitAcknowledgment clears
     * it.
     */
    var needsAcknowledgment = true
    private var isDownloading = false

    /**
     * Stays 0 until fetchZobData runs. With 0, submitAcknowledgment sends nothing.
     */
    var zobId = 0L

    var pagination = BrakeParams(0, 0)

    /** Weight (t) and tilt (‰) last entered in the parking-brake calculator. */
    var priveLor = BrakeParams(0, 0)

    /** The calculator's starting values: the last ones entered. */
    val brakeParams get() = priveLor

    /** The brake-call button is held (true) or released (false). */
    val brakeCall = MutableLiveData<Boolean>()

    fun sendBrakeCall(pressed: Boolean) {
        Logger.i(TAG, "brake call: $pressed")
        // Setting value directly requires the main thread, unlike postValue.
        brakeCall.value = pressed
    }

    /** The parking-brake force the calculator worked out, shown with the ZOB. */
    val setupBrake = BrakeSetup()

    class BrakeSetup {
        val data = MutableLiveData<String>()
    }

    init {
        uiState.downloadLive.value = false
        uiState.doneLive.value = false
    }

    fun fetchZobData(zobId: Long) {
        Log.d("fetchZobData", "fetchZobData is called")
        // Skip when data is already loaded or a download is in progress
        if (uiState.fetchLive.value != null || isDownloading) {
            Log.d("fetchZobData", "fetchZobData is downloading: $isDownloading")
        } else {
            // The id is stored before the launch, so an acknowledgement submitted during the
            // download targets the right ZOB. A null result leaves fetchLive null, so a later call
            // fetches again.
            this.zobId = zobId
            isDownloading = true
            scope.launch {
                val zobAcquaintance = etdRepository.getZobAcquaintance(zobId)
                // the ZOB's quittance waits in Room until its acknowledgement is sent (submitAcknowledgment)
                zobAcquaintance?.let {
                    // The entity takes zobId in its first two fields, the info text (empty string
                    // when null), the kind "ZOB", and the current time in milliseconds.
                    zobQuittanceRepository.insertZobQuittance(ZobQuittanceEntity(zobId, zobId, it.info.text ?: "", "ZOB", null, null, null, System.currentTimeMillis()))
                }
                // The same value goes to both: fetchLive drives the failure toast and zobDataLive
                // drives binding.
                uiState.fetchLive.postValue(zobAcquaintance)
                uiState.zobDataLive.postValue(zobAcquaintance)
                isDownloading = false
            }
        }
    }

    /**
     * Only an existing record is updated. With no stored record for zobId, nothing is written.
     */
    fun saveAcknowledgment() {
        scope.launch {
            zobAcqRepository.getZobAcq(zobId)?.let {
                zobAcqRepository.upsert(it.copy(acqStatus = true))
            }
        }
    }

    fun submitAcknowledgment() {
        if (zobId == 0L) {
            return
        }
        scope.launch {
            // These are the rows fetchZobData inserted, and both branches below reuse them.
            val filteredQuittances = zobQuittanceRepository.getAllQuittancesDistinctTrain(
                zobId = zobId
            )
            val success = etdRepository.submitZobAcknowledgment(filteredQuittances)
            uiState.ackLive.postValue(success)
            // On failure the acknowledgement is saved offline with needAcq false. An existing
            // record is copied with acqStatus true, while a new one is created with acqStatus
            // false.
            if (!success) {
                uiState.errorLive.postValue("Nepodařilo se zaslat potvrzení o seznámení se zprávou o brždění.")
                // The local tables are written only when AppData.year is neither null nor the text
                // "null".
                if (AppData.year != "null" && AppData.year != null) {
                    val acquitance = zobAcqRepository.getZobAcq(zobId)?.copy(
                        acqUser = AppData.currentUser.ID,
                        acqStatus = true,
                        needAcq = false,
                    )
                        ?: ZobAcqEntity(
                            zobId,
                            acqStatus = false,
                            acqUser = AppData.currentUser.ID,
                            acqDate = AppData.currentDate,
                            needAcq = false,
                        )
                    zobAcqRepository.saveOfflineAcq(acquitance)
                }
            } else {
                // On success the record is marked acknowledged. Each sent quittance is then added
                // to the notes to hide, and the quittances for zobId are deleted.
                if (AppData.year != "null" && AppData.year != null) {
                    val acquitance = zobAcqRepository.getZobAcq(zobId)?.copy(acqStatus = true) ?: ZobAcqEntity(
                        zobId,
                        acqStatus = true,
                        acqUser = AppData.currentUser.ID,
                        acqDate = AppData.currentDate
                    )
                    zobAcqRepository.upsert(acquitance)
                    for (notesToHide in filteredQuittances) {
                        // documentType!! throws for a quittance whose document type is null.
                        notesToHideRepository.upsertNotesToHide(notesToHide.objectDetails, notesToHide.documentType!!, notesToHide.approachNumber, notesToHide.approachIndex, notesToHide.objectDetailsIndex)
                    }
                    zobQuittanceRepository.deleteAllQuittancesDistinctTrain(zobId, emptyList())
                } else {
                    // Without a usable year, the quittances are read again and sent with
                    // saveOffline = true instead of being written to the local tables.
                    etdRepository.submitZobAcknowledgment(
                        zobQuittanceRepository.getAllQuittancesDistinctTrain(zobId = zobId),
                        saveOffline = true
                    )
                }
            }
        }
        // This is cleared as soon as submission is launched, whatever its result, so a later back
        // press leaves without asking again.
        needsAcknowledgment = false
        // launch returns at once, so this catch only sees what launch itself throws, not
        // exceptions raised inside the block.
        try {
            // This coroutine runs alongside the submission coroutine, and the two may interleave
            // at their suspension points.
            scope.launch {
                // The temp entry of zobId is marked acknowledged, and then the temp rows for zobId
                // are deleted.
                val acqTempEntity = zobAcqTempRepository.getAll().filterNotNull().firstOrNull { it.zobId == zobId }
                // When no temp entry has this zobId, nothing is changed.
                if (acqTempEntity != null) {
                    zobAcqTempRepository.upsert(acqTempEntity.copy(acqStatus = true))
                    zobAcqTempRepository.deleteAcqTemp(zobId)
                }
            }
        } catch (e: CancellationException) {
            Logger.d(TAG, "CancellationException outer: ${e.message}")
        }
    }
}
