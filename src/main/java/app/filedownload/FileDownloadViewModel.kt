/*
 * Fetches a train's data and timetable from the remote repository, downloads its XML and PDF
 * timetable files, stores them in the local databases and then emits a navigation event that opens
 * the file. downloadDataTimetable drives the whole flow: requestTrainData fills the shared train
 * response and transaction id, and then the XML path (loadTimetableXml, findFileInDatabase,
 * downloadXmlFile, saveFileToDatabase2) and the PDF path (runDownloadFiles,
 * saveFileAndSendQuittance, sendConfirmation) run in that order. Errors are written to a UI state
 * flow as Failure values, and sendEvent resets that flow to Task when it emits an event.
 */
package app.filedownload

import android.util.Base64
import android.util.Log

import cz.melterel.etd.model.database.tables.FileEntity
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.database.tables.HvHistoryRepository
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.HVModelImages
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.network.response.DataTimeTableResponse
import cz.melterel.etd.model.network.response.DataTrainResponse
import cz.melterel.etd.model.network.response.FileResponse
import cz.melterel.etd.model.network.response.TrainIdent
import cz.melterel.etd.model.network2.requests.TTPRequestFilePart
import cz.melterel.etd.model.repositories.FileSJRRepository
import cz.melterel.etd.model.repositories.FileXMLSJRRepository
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.model.repositories.interfaces.IFileXMLSJRRepository

import pdf.SjrStore as MultiController
import app.pdf.ui.FileHelper
import pdf.loadFileSjr
import app.prefs.SidePanelSettings
import processing.FileRequestProcessor
import app.railway.ActivityType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FileDownloadViewModel(
    private val appScope: CoroutineScope,
    private val eventSender: SettingsState,
    private val etdRepo: IETDRepository,
    repo: UserRepo,
    fileRepo: FileXMLSJRRepository,
    repository: FileSJRRepository,
    private val localFileStore: FileHelper,
    val settings:SidePanelSettings,
    val hvEvents: FavTrainHelper,
    val historyHvRepo: HvHistoryRepository,
    val sendQueue: () -> Unit
) {

    /**
     * Set only by requestTrainData. It is read later by downloadDataTimetable, sendConfirmation
     * and loadTimetableXml, so it always belongs to the train requested most recently.
     */
    private var trainResponse:DataTrainResponse? = null
    /**
     * Taken from the train response's message header. sendConfirmation clears it, so each
     * transaction id is used for one confirmation only.
     */
    private var transactionId : String? = null
    private val fileXmlRepository: IFileXMLSJRRepository = fileRepo
    /**
     * Holds the PDF files. loadFileSjr looks them up by name, and the target repository saves and
     * updates them.
     */
    val fileSjrStore: MultiController<FileSJRRepository, FileEntity> = MultiController(repository)
    /**
     * Starts as Task. Errors set it to a Failure, and each navigation event sets it back to Task.
     */
    private val uiStateFlow = MutableStateFlow<UIState>(Task)
    /**
     * A read-only view of the same flow, so it shows every change the download makes.
     */
    val mirrorStateFlow: StateFlow<UIState> = uiStateFlow
    /** The download's state as the compose search resets it (Task = idle). */
    val downloadState get() = uiStateFlow
    private val gzipHelper = FileRequestProcessor()
    /**
     * Builds every train, timetable, file and confirmation request that this class sends.
     */
    private val fileDownloader = RequestFactory2(repo)
    val hvImages = HVModelImages(etdRepo,localFileStore,fileDownloader)


    /**
     * Downloads the train's timetable files into Room: the XML when its source names one (source XML
     * or BOTH), then the PDF (source PDF or BOTH), whose download sends the quittance and the
     * confirmation and then the event that opens the PDF. A train with only the XML gets the event
     * that opens the XML, when openAfterDownload. A file already stored is reused; forceDownload
     * deletes the stored XML first. sendQueue runs when it ends, whatever the outcome.
     */
    fun downloadDataTimetable(train: Train2, forceDownload: Boolean, openAfterDownload: Boolean) {
        // Runs in appScope, so the download does not depend on the caller's lifetime.
        appScope.launch {
            try {
                // A train without a number is requested as train 0.
                requestTrainData(train.number ?: 0, train.hvNumber)
                // requestTrainData leaves trainResponse null when it fails. This line turns that
                // null into an exception, which the catch below reports as a Failure.
                val response = trainResponse ?: throw NullPointerException("Vlak nenalezen")
                // Source XML gives xml=true and pdf=false, source PDF gives the reverse, and BOTH
                // sets both flags to true.
                val xml = train.source != FileType.PDF
                val pdf = train.source != FileType.XML
                // Uses the header's transaction id when there is one, and otherwise the response's
                // transId.
                val request = fileDownloader.buildTimeTableRequest(transactionId ?: response.transId, pdf, xml, train.paIdent,
                    train.validForDate?.firstOrNull() ?: System.currentTimeMillis(), train.hvNumber)
                when (val timetable = etdRepo.sendDataTimeTableRequest(request)) {
                    is NetworkResult.Success -> {
                        var xmlFile: FileXMLEntity? = null
                        if (xml) {
                            // Deletes the stored XML with this name, so findFileInDatabase cannot
                            // return it and a fresh copy is downloaded.
                            if (forceDownload) timetable.data.fileXml?.name?.let { name -> localFileStore.findXmlFile(name)?.id?.let { localFileStore.fileDao.deleteFileById(it) } }
                            // loadTimetableXml throws when it gets no file, so the PDF step is
                            // skipped and the catch below sets a Failure.
                            xmlFile = loadTimetableXml(timetable.data, train)
                        }
                        // With the PDF step, runDownloadFiles emits its own event, so the XML
                        // event is sent only for XML-only trains.
                        if (pdf) runDownloadFiles(response, timetable.data, train)
                        else if (openAfterDownload && xmlFile != null) sendEvent(buildFileInfo(train, xmlFile.name, xmlFile.wasEnhanced))
                    }
                    is NetworkResult.Failure -> uiStateFlow.value = Failure(timetable.errorMessage)
                    else -> {}
                }
            } catch (e: Exception) {
                // Every exception thrown by the helpers ends here, including the
                // NullPointerExceptions they throw on purpose.
                Logger.e("DownloadFiles", "download failed: ${e.message}")
                uiStateFlow.value = Failure(e.message ?: "Chyba při stahování")
            }
            sendQueue()
        }
    }

    /**
     * Must succeed before runDownloadFiles or loadTimetableXml, which dereference the stored
     * response and transaction id with !!. A non-success result leaves both values cleared.
     */
    suspend fun requestTrainData(trainNumber: Int, timeTable: String) {
        // Only a NullPointerException is caught here. Any other exception reaches the caller's
        // catch.
        try {
            Log.d("EvmerioViewModel", "getNewTransactionId called: ")
            // Clearing both values first makes sure that a failed request cannot leave the
            // previous train's data in place.
            trainResponse = null
            transactionId = null
            val dataTrainRequest = fileDownloader.buildTrainRequest(trainNumber, timeTable)
            when (val response = etdRepo.sendDataTrainRequest(dataTrainRequest)) {
                is NetworkResult.Success -> {
                    val data = response.data
                    data.logResponse()
                    trainResponse = data
                    // This can be null even when the request succeeds. runDownloadFiles still
                    // needs it to be non-null, although the timetable request falls back to
                    // transId.
                    transactionId = data.payload?.messageHeader?.transactionId
                }
                else -> {}
            }
        }catch (e:NullPointerException) {
            Log.e("EvmerioViewModel", "exception: ${e.message}")
        }
    }


    /**
     * Downloads the PDF named by fileSjr, or reuses a stored copy, confirms the transaction and
     * emits NavigateToPdfData. A missing name or size, a blank file or a failed download makes it
     * return before any event is sent.
     */
    suspend fun runDownloadFiles(
        trainRespnonse: DataTrainResponse,
        timetableRespnonse: DataTimeTableResponse,
        train: Train2
    ) {
        Log.d("DownloadFiles", "Starting downloadFiles()")
        val paIdent = train.paIdent

        val name = timetableRespnonse.fileSjr?.name
        if (name == null) {
            Log.d("DownloadFiles", "XML file name is null — aborting")
            return
        }

        val size = timetableRespnonse.fileSjr?.size
        if (size == null) {
            Log.d("DownloadFiles", "XML file size is null — aborting")
            return
        }

        Log.d("DownloadFiles", "Preparing request for file: $name (size: $size)")
        // abych v TTP pouzila tento date
        val validForDate = train.validForDate?.firstOrNull() ?: System.currentTimeMillis()
        // Throws a NullPointerException when transactionId is null. downloadDataTimetable catches
        // it.
        val request = fileDownloader.buildFileRequest(name,size,train,transactionId!!)
        Log.d("DownloadFiles", "Request built, sending to HV")

        // Null when the train response holds no ident for this paIdent.
        val trainIdent = trainRespnonse.getTrainIdent(paIdent)
        // Check database to find SJR file - if it is in the database, use it, do not create file request for hvi
        val preloadedXML: FileEntity? = loadFileSjr(fileSjrStore,name)
        // Built the same way as request and passed on in the navigation data.
        val request2 = fileDownloader.buildFileRequest(name,size,train,transactionId!!)


        // The HV file request is sent only when no stored file has this name.
        if (preloadedXML == null){
            val response = etdRepo.sendFileRequestToHv(request)
            Log.d("DownloadFiles", "Response received from HV")

            when (response) {
                is NetworkResult.Success -> {
                    val data = response.data
                    Log.d("DownloadFiles", "File download succeeded ")
                    data.logResponse()
                    train.extraInfo = name

                    // A blank file gets a Failure and no confirmation.
                    if (data.fileContent.isBlank()) {
                        this.uiStateFlow.value = Failure("Chyba při stahování PDF")
                        return
                    }
                    // Saves the PDF and sends the quittance. trainIdent must be non-null,
                    // otherwise this line throws.
                    saveFileAndSendQuittance(data, trainIdent, timetableRespnonse, trainIdent?.paident!!)
                    // Waits five seconds before the confirmation is sent.
                    delay(5000)
                    // sendConfirmation clears transactionId, so it must come after every other use
                    // of the id in this method.
                    sendConfirmation(train.paIdent, transactionId!!, train.hvNumber)
                }
                is NetworkResult.Failure -> {
                    Log.d("EvmerioViewModel", "onFailure: ${response.errorMessage}")
                    val result = Failure("Chyba při stahování PDF")
                    this.uiStateFlow.value = result
                    return
                }
                else -> {}
            }

        } else {
            //set ident
            if (trainIdent != null) {
                // A stored file gets the current train's ident and PA ident before it is reused.
                // Without a trainIdent it is reused as it is.
                preloadedXML.trainIdent = trainIdent
                preloadedXML.PAIdent = train.paIdent

                fileSjrStore.target.updateFile(preloadedXML)
            }
            train.extraInfo = name
            // A reused file is confirmed, but no quittance is sent for it.
            sendConfirmation(train.paIdent, transactionId!!, train.hvNumber)
        }


        // create navigation event with the file request
        val idata = TTPRequestFilePart(trainRespnonse.transId, name, validForDate, train.number ?: 0, train.paIdent)
        val navData = NavigateToPdfData(train, idata, request2, emptyList())

        sendEvent(navData)

    }

    /**
     * Takes the train ident from the stored trainResponse, not from a parameter, and throws when
     * it is missing. A failed confirmation is only logged, and in either case transactionId is
     * cleared afterwards.
     */
    private suspend fun sendConfirmation(paident: String, transId: String, workstationId: String) {
        val trainIdent = trainResponse?.getTrainIdent(paident) ?: throw NullPointerException("Not found train ident")
        val request = fileDownloader.buildConfirmationRequest(transId, trainIdent, workstationId)
        val response = etdRepo.sendConfirmationRequestHV(request)
        when (response) {
            is NetworkResult.Success -> {
                val data = response.data
                Log.d("DownloadFiles", "sendConfirmationRequest succeeded ")
            }
            is NetworkResult.Failure -> {
                Log.d("DownloadFiles", "sendConfirmationRequest failed: ${response.errorMessage}")
            }
            else -> {}
        }
        transactionId = null
    }

    /**
     * Resets the state to Task first, so a Failure left by an earlier attempt does not stay
     * visible once navigation begins.
     */
    private suspend fun sendEvent(event: NavigationEvent) {
        val result = Task
        this.uiStateFlow.value = result
        Logger.i("sendEvent","sendEvent $event")
        eventSender.events.emit(event)
    }

    /**
     * Returns the stored XML when the server's version matches it. Otherwise it downloads the
     * file, and it throws when the download also yields nothing. It reads trainResponse with !!,
     * so requestTrainData must have succeeded first.
     */
    suspend fun loadTimetableXml(timetableResponse: DataTimeTableResponse,train: Train2  ) : FileXMLEntity {
        val fileName = timetableResponse.fileXml?.name
        // first check if we have file in database
        val file = findFileInDatabase(fileName)
        if (file != null) return file

        val xmlFile = downloadXmlFile(trainResponse!!, timetableResponse,train)
        return xmlFile ?: throw NullPointerException("Unvailable to get XML file")
    }

    /**
     * Asks first for the enriched XML and, if that request fails, for the plain XML with the same
     * request. It returns null when the timetable has no XML info, name or size, or when both
     * requests fail. Only the second failure sets the UI state.
     */
    suspend fun downloadXmlFile(trainResponse: DataTrainResponse, timetableResponse: DataTimeTableResponse,train: Train2): FileXMLEntity? {
        Log.d("DownloadFiles", "Starting downloadFiles()")

        val timetableXMLInfo = timetableResponse.payload?.timetableXMLInfo
        if (timetableXMLInfo == null) {
            Logger.i("DownloadFiles", "timetableXMLInfo is null — aborting")
            return null
        }
        val name = timetableXMLInfo.fileXML?.name
        if (name == null) {
            Logger.i("DownloadFiles", "XML file name is null — aborting")
            return null
        }

        val size = timetableXMLInfo.fileXML?.size
        if (size == null) {
            Logger.i("DownloadFiles", "XML file size is null — aborting")
            return null
        }

        Logger.i("DownloadFiles", "Preparing request for file: $name (size: $size)")
        // Uses the response's transId, not the header's transaction id that the PDF path uses.
        val transactionId = trainResponse.transId
        val request = fileDownloader.buildFileRequest(name,size,train,transactionId)
        Log.d("DownloadFiles", "Request built, sending to HV")

        val response = etdRepo.sendFileRequestToEnrichedHv(request)
        var xmlFile : FileXMLEntity? = null
        Log.d("DownloadFiles", "Response received from HV")

        when (response) {
            is NetworkResult.Success -> {
                val data = response.data
                data.logResponse()
                Log.d("DownloadFiles", "File download succeeded ")
                // The enriched copy is saved with isEnriched=true.
                xmlFile = saveFileToDatabase2(data,train.paIdent, trainResponse,timetableResponse, true)
                // send quittance
                val idholder : Long = data.id_history ?: 0L
                sendQuittance(idholder,request.file_name,true)

            }
            is NetworkResult.Failure -> {
                //download not enriched file
                val error = response.errorMessage
                Logger.i("DownloadFiles", "File download failed: $error - will donwload not enriched ")


                // The same request goes to the plain endpoint as a fallback.
                val requestNotEnriched = etdRepo.sendFileRequestToHv(request)
                when (requestNotEnriched) {
                    is NetworkResult.Success -> {
                        val data = requestNotEnriched.data
                        Log.d("DownloadFiles", "File download not enriched ")
                        // The plain copy is saved with isEnriched=false.
                        xmlFile = saveFileToDatabase2(data,train.paIdent,trainResponse,timetableResponse, false)
                        // send quittance
                        val idholder : Long = data.id_history ?: 0L
                        sendQuittance(idholder,request.file_name,false)
                    }
                    is NetworkResult.Failure -> {
                        val error = requestNotEnriched.errorMessage
                        // The method then returns null, so loadTimetableXml throws.
                        val result = Failure("Chyba při stahování XML $error")
                        this.uiStateFlow.value = result
                    }
                    else -> {}
                }
            }
            else -> {}
        }

        return xmlFile
    }

    /**
     * A missing name, a missing file and any exception all return null. A stored file whose
     * version differs from the server's is deleted before null is returned, so the caller
     * downloads it again.
     */
    suspend fun findFileInDatabase(filename: String?): FileXMLEntity? {
        //file name is fetched to look up in database
        if (filename == null) return null

        try {
            Logger.i("EvmerioViewModel","checking if file is in database")
            // The DAO lookup runs on the IO dispatcher, while the version check below runs on the
            // caller's dispatcher.
            val file = withContext(Dispatchers.IO) {
                localFileStore.findXmlFile(filename)
            }
            // is the same version on the server?
            if (file != null) {
                var version = file.versionTime
                val isSameVersion = etdRepo.checkIsSameVersionOnServer(filename,version)
                if (isSameVersion){
                    Logger.i("EvmerioViewModel","file found: ${file.name} and version on server is same: ")
                    return file
                } else {
                    // if not, we need to make sure to download new version, so delete the old one
                    Logger.i("EvmerioViewModel","file found but new version on server - returning null")
                    // After this deletion, a later lookup by the same name also finds nothing
                    // until a new copy is saved.
                    file.id?.let { localFileStore.fileDao.deleteFileById(it) }
                    return null
                }

            }
        } catch (e: Exception) {
            Logger.e("EvmerioViewModel","exception: ${e.message}")
        }
        return null
    }


    /**
     * Returns without saving anything and without a quittance when the content is blank or
     * trainIdent is null. An invalid Base64 string makes Base64.decode throw an
     * IllegalArgumentException before anything is saved.
     */
    suspend fun saveFileAndSendQuittance(
        data: FileResponse,
        trainIdent: TrainIdent?,
        timetableRespnonse: DataTimeTableResponse,
        paident:String
    ) {
        if (      (data.fileContent.isBlank() ||
            trainIdent == null))    return

        val filename    = timetableRespnonse.fileSjr?.name ?: ""

        val decodedBytes = Base64.decode(data.fileContent, Base64.DEFAULT)

        val file = FileEntity(
            name = filename,
            trainIdent = trainIdent,
            pAIdent = paident,
            insertionTime = System.currentTimeMillis(),
            binaryContent = decodedBytes
        )

        // The file is saved before the quittance, so a failed quittance still leaves the PDF
        // stored.
        fileSjrStore.target.saveFileToDatabase(file)

        try {
            // A missing history id is sent as 0. Quittance errors are only logged.
            val idholder : Long = data?.id_history ?: 0L
            etdRepo.sendQuittance(idholder,filename,true)
        } catch (e: Exception) {
            Log.d("DownloadFiles", "sendQuittance failed: ${e.message}")
        }
    }


    /**
     * Decodes the Base64 content and, for a name ending in .gz, decompresses it into a string,
     * then stores the XML in chunks. It returns null, and stores nothing, when the content is
     * blank or no train ident matches the paident.
     */
    suspend fun saveFileToDatabase2(data: FileResponse, paident:String, trainResponse: DataTrainResponse, timetableRespnonse: DataTimeTableResponse,isEnriched: Boolean): FileXMLEntity? {

        val trainIdent = trainResponse.getTrainIdent(paident)

        // The payload's fileVersion comes first, then the timetable's XML version, then 0. For
        // example, with no payload and a timetable version of 7, both version fields are set to 7.
        val timetableVersion = data.payload?.fileVersion
            ?: timetableRespnonse.fileXml?.version?.toLong() ?: 0L


        val filename   =  timetableRespnonse.fileXml?.name ?: ""
        var xmlFile : FileXMLEntity? = null

        if (data.fileContent.isNotBlank() &&  trainIdent != null) {

            val xmlDecodedBytes = Base64.decode(data.fileContent, Base64.DEFAULT)

            // For example, a name such as timetable.xml.gz is decompressed, and any other name is
            // read as UTF-8 text.
            val output = if (filename.endsWith(".gz")) {
                FileRequestProcessor.decompressToString(xmlDecodedBytes)
            } else {
                String(xmlDecodedBytes, Charsets.UTF_8)
            }
            val currentTime = System.currentTimeMillis()
            // The anonymous flag takes the value of isEnriched, and versionTime and
            // receivedMaxVersion are given the same version.
            xmlFile = FileXMLEntity (name = filename, trainIdent = trainIdent, insertionTime = currentTime,
                pAIdent = paident, xmlString = output,versionTime = timetableVersion, anonymous =  isEnriched, receivedMaxVersion = timetableVersion)
        }

        if (xmlFile != null) fileXmlRepository.saveFileToDatabaseWithChunks(xmlFile,isEnriched)
        return xmlFile
    }






    /**
     * isEnriched is only logged. The repository receives null as its third argument, and any error
     * is only logged.
     */
    suspend fun sendQuittance(idholder: Long, filename: String, isEnriched: Boolean) {
        try {
            Log.d("DownloadFiles", "sending quittance: ${filename} is enriched: ${isEnriched}")
            etdRepo.sendQuittance(idholder,filename, null)
        } catch (e: Exception) {
            Log.e("DownloadFiles", "sendQuittance failed: ${e.message}")
        }
    }


    /**
     * Builds the data for the event that opens the XML. A side-panel train also calls stgSidePanel
     * first.
     */
    fun buildFileInfo(train:Train2, filename: String, isEnriched: Boolean) : NavigateToXML{

        if (train.activityType == ActivityType.SIDE_PANEL){
            this.settings.stgSidePanel()
        }

        val aType = train.activityType
        val paident = train.paIdent
        // Throws when the train has no number.
        val trNumber = train.number!!
        val trIdent = train.trIdent?: ""
        val via = train.via?: ""
        val destination = train.destination?: ""
        val validFrom  = train.validForDate?.firstOrNull() ?: 0L
        val departTime  = train.departTime ?: 0L
        // For example, a validFrom of 1000 and a departTime of 300 give 1300. A missing part
        // counts as 0, not as the current time used elsewhere.
        val departTimestamp = validFrom + departTime


        val result = NavigateToXmlData(
            paIdent = paident,
            trainNumber = trNumber,
            xmlFilename = filename,
            trIdent = trIdent,
            startStation = via,
            endDestination = destination,
            activityType = aType,
            isEnriched = isEnriched,
            departTimestamp = departTimestamp
        )

        return result
    }


    }
