package cz.melterel.etd.pdfactivity

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filedownload.TrainRepository
import app.gps2.RegistrationManager
import app.pdf.ui.PdfUiHelper
import app.pdf.ui.ReverseCountdownState
import app.railway.FirebaseIntentListener
import app.railway.FirebaseMessageDispatcher
import app.railway.MessageHandler
import app.railway.MoveMessage
import app.railway.Task
import app.railway.UiHeaderNotificationMessage
import app.railway.UnregisterMessage
import cz.melterel.etd.model.PdfStorageController
import cz.melterel.etd.model.database.daos.FileDao
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.model.network.firebase.FirebaseMessageType
import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.model.repositories.FileSJRRepository
import cz.melterel.etd.model.repositories.LineNamesRepository
import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.model.IntentPDFData
import dagger.hilt.android.lifecycle.HiltViewModel
import etcs.sync.EtcsRepository
import etcs.sync.EtcsSyncController
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt view model shared with the PDF activity. It receives tasks from its own Firebase dispatcher
 * through onMessage and Firebase intents through onFirebaseMessage.
 */
@HiltViewModel
class PDFActivityViewModel @Inject constructor(
    context: Context,
    dataSource: FileDao,
    etdRepo: IETDRepository,
    lineNamesRepository: LineNamesRepository,
    mETCSRepository: EtcsRepository,
    pdfFileStorageController: PdfStorageController,
    zobQuittanceRepository: ZobQuittanceRepository,
): ViewModel(), MessageHandler, FirebaseIntentListener {

    /**
     * Bound to viewModelScope, so the repository's coroutines are cancelled when the view model is
     * cleared.
     */
    val trainRepository = TrainRepository(etdRepo, viewModelScope, zobQuittanceRepository)

    private val etdRepository = etdRepo
    val lineNamesRepository = lineNamesRepository
    val multiController = FileSJRRepository(dataSource)

    /**
     * The dispatcher is given this view model as its handler, so dispatched tasks come back
     * through onMessage.
     */
    private val firebaseMessageDispatcher = FirebaseMessageDispatcher(this)
    val registrationManager = RegistrationManager(etdRepository)

    val pdfUiHelper = PdfUiHelper(viewModelScope)
    val reverseCountdown = ReverseCountdownState(viewModelScope)

    // -------------------------
    // State
    // -------------------------

    val downloadStatus = MutableLiveData<DownloadStatus>()
    val pdfStatus = MutableLiveData<DownloadStatus>()
    val toastMessage = MutableLiveData<EtdToastMessage>()
    val finishEvent = MutableLiveData<EtdExitResult>()
    val dataReady = MutableLiveData<Boolean>()
    val messages = MutableLiveData<UiHeaderNotificationMessage>()

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun updateDownloadStatus(value: DownloadStatus) {
        Logger.i(tag, "updating download status: $value")
        downloadStatus.value = value
    }

    val toggleState = MutableLiveData(true)
    val isBusy = MutableLiveData(false)


    /** The screen's lock (the FAB row's Zamknout/Odemknout); while locked, toggle changes nothing. */
    var isLocked by mutableStateOf(false)
    var isPending = false
    var isHandled = false

    /**
     * Read once at construction and defaults to true when the key is absent. A later change to the
     * preference only affects a new view model.
     */
    val allowEtcs = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE).getBoolean("allow_etcs",true)

    /**
     * Null when ETCS is disabled, so callers must null-check.
     */
    val etcsSyncController = if (allowEtcs)
        EtcsSyncController(mETCSRepository, pdfFileStorageController, viewModelScope)
    else null

    /**
     * There is no replay, so a value emitted before anyone collects is lost. One extra buffer slot
     * lets tryEmit succeed while a collector is still busy.
     */
    val connectionFlow = MutableSharedFlow<Boolean>(0, 1)
    private val flowMapper = connectionFlow.asSharedFlow()

    val tag = "PDFActivityViewModel"

    private var isReady = true
    private var isOnline = false
    var trainNumber = 0
        private set

    fun handleIntentData(intentData: IntentPDFData) {
        // The same flag decides whether onCleared unregisters, so registration and unregistration
        // stay paired.
        isOnline = !intentData.isOffline
        trainNumber = intentData.trainNumber
        intentData.trIdent

        if (isOnline) {
            val trId = intentData.trIdent
            registrationManager.register(trId)
        }
        pdfData = intentData
    }

    fun downloadFile(filename: String, paIdent: String) {
        // a download is already running or finished
        if(downloadStatus.value != null) return
        viewModelScope.launch { loadFile(filename) }
    }

    private suspend fun loadFile(filename: String) {
        isBusy.value = true
        updateDownloadStatus(DownloadStatus.LOADING)
        text.value = "Načítání souboru $filename"
        val stored = withContext(Dispatchers.IO) { pdfStorageController.getFileByName(filename) }
        isLocal = stored != null
        val bytes = stored ?: withContext(Dispatchers.IO) { multiController.getFileFromDatabase(filename)?.file }
        isBusy.value = false
        if (bytes == null) {
            Logger.e(tag, "file $filename not found")
            updateDownloadStatus(DownloadStatus.NOT_FOUND)
            message.value = "Soubor $filename nebyl nalezen"
            toastMessage.value = EtdToastMessage("Soubor nebyl nalezen")
        } else {
            fileBytes.value = bytes
            status.value = DownloadStatus.DONE
            updateDownloadStatus(DownloadStatus.DONE)
            dataReady.value = true
        }
    }

    private var pdfData: IntentPDFData? = null
    fun toggle() {
        if(isLocked) return
        // A null state counts as false, so the first toggle from null sets it to true.
        toggleState.value = toggleState.value != true
    }


    /**
     * This is a when expression with no else branch, so every Task subtype needs a branch here.
     * postValue can be called from any thread, but only the latest posted value is delivered.
     */
    override fun onMessage(message: Task) = when (message) {
        is UiHeaderNotificationMessage -> messages.postValue(message)
        is MoveMessage, is UnregisterMessage -> {}
    }

    /* DATA EVENTS LISTENER */

    override fun onFirebaseMessage(messageType: FirebaseMessageType?, intent: Intent) {
        firebaseMessageDispatcher.dispatch(messageType, intent)
    }
    override fun onCleared() {
        super.onCleared()
        if (isOnline) registrationManager.unregister()
    }

    private var pendingCount = 0

    // -------------------------
    // The PDF screen (PDFActivity)
    // -------------------------

    private val pdfStorageController = pdfFileStorageController

    val intentData: IntentPDFData? get() = pdfData

    fun setIntentData(data: IntentPDFData) = handleIntentData(data)

    /** Opens the stored timetable PDF; the same as downloadFile. */
    fun fetchFile(filename: String, paIdent: String) = downloadFile(filename, paIdent)

    /** The PDF's bytes, once read. */
    val fileBytes = MutableLiveData<ByteArray>()

    /** true when the PDF came from the app's own storage, not from the downloaded timetables. */
    var isLocal = false

    /** The page shown; the PDF opens on it again after the screen is recreated. */
    val currentPage = MutableStateFlow(0)
    val fileId: Int get() = currentPage.value

    /** The page goes back to 0 on the first opening only. */
    var pendingReset = true

    /** "page / page count" of the shown PDF. */
    val pageInfo = MutableLiveData<String>()

    fun onPageChanged(page: Int, pageCount: Int) {
        currentPage.value = page
        pageInfo.value = "${page + 1} / $pageCount"
    }

    var hvRequested = false
    var hvEnabled = true

    val status: MutableLiveData<DownloadStatus> get() = pdfStatus
    /** The status text under the PDF. */
    val message = MutableLiveData<String>()
    /** The progress panel's text. */
    val text = MutableLiveData<String>()
    /** The name of a newer version of the timetable, when one arrived. */
    val secondaryStatus = MutableLiveData<String>()
    /** The header notification (Firebase message) shown in the message panel. */
    val secondaryMessage: MutableLiveData<UiHeaderNotificationMessage> get() = messages

    val fragmentPanel = PanelState()

    /** The document date the secondary button asks the train's documents for (0: the first valid one; MultiActionClickListener 4). */
    class RequestState {
        var time = 0L
    }

    val state = RequestState()
    /** A document request waiting to be sent; cleared once the secondary button has sent it. */
    val pendingRequest = MutableLiveData<IntentPDFData?>()
    val resultsPanel = PanelState()
    /** The train documents' results (the secondary button's download): several valid documents ask for the choice, one opens its ZOB. */
    val events get() = trainRepository

    val autoScroll: PdfUiHelper get() = pdfUiHelper
    val countdown: ReverseCountdownState get() = reverseCountdown

    /** Restarted on each scroll of the local PDF (HideTimerRestarter). */
    val hideTimer = ReverseCountdownState(viewModelScope)

    /** The loaded PDF's page count (PageCountListener, TypedCallback). */
    var zoom = 0

    /** The SPO and TJŘ buttons' state (ContentLambda kind 4): how many, and whether any are available. */
    val spoState = CountState()
    val tjrState = CountState()
    val buttonsVisible = MutableLiveData(true)

    class CountState {
        val count = MutableLiveData<Int>()
        val available = MutableLiveData<Boolean>()
    }

    class PanelState {
        val visibility = MutableLiveData<Boolean>()
    }

    inner class Events {
        val liveData = this
        val errors = MutableLiveData<String>()
        /** A ZOB document to open from the PDF screen (SwitchedConsumer 13 starts ZobActivity with it). */
        val messages = MutableLiveData<app.filedownload.OpenZobIntentData>()
    }

    /**
     * Throws only a CancellationException. A null response and a failure both return an empty list.
     */
    suspend fun getLineNamesForFile(request: FileRequestHv?): List<String> {
        Logger.i(tag, "getting line names for file: $request")
        try {
            val lineNamesResponse = lineNamesRepository.getLineNamesForHVFileV2(request ?: return emptyList())
            Logger.i(tag, "linenNames retrieved successfully - lineNames: ${lineNamesResponse?.joinToString(", "){ name -> name }}")
            return lineNamesResponse ?: emptyList()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.e(tag, "getLineNamesForFile exception: ${e.message}")
        }
        return emptyList()
    }

}
