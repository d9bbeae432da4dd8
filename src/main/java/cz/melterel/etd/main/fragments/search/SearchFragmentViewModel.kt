/*
 * Searches for trains by number and keeps the search screen's state. It first looks in the stored
 * PDF and XML timetables, merging a train found in both into one XML entry marked BOTH, and sends
 * an online activation request only when nothing is stored. Results, selection, loading flags,
 * status and failure reasons all go into one SearchResultsHolder, which many properties below
 * expose under the screens' own names. Each search resets that state, runs in a coroutine, stores
 * the trains in lastTrains and only then picks a train, because chooseTrain selects only trains
 * found in lastTrains. Downloads go to FileDownloadViewModel, which can call back newSearch, and
 * onCleared cancels the search scope.
 */
package cz.melterel.etd.main.fragments.search

import search.AppRepository
import app.filedownload.FileDownloadViewModel
import search.FavTrainHelper
import search.SearchResultsHolder
import search.CompanyFilter
import search.HeaderState
import search.SearchStateHolder
import app.filedownload.SearchTrainsOnline
import androidx.lifecycle.MutableLiveData
import app.filedownload.SearchTrainsOffline
import app.filedownload.Train2 as SearchResultTrain
import app.filedownload.FileType
import app.prefs.SidePanelSettings
import app.main.compose.CompanySelectionViewModel
import mapping.findResultData
import mapping.toXmlResultData
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gps2.SharedPrefsHolder
import app.gps2.CompanyRepository
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.daos.FileDao
import cz.melterel.etd.model.database.tables.HvHistoryRepository
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.ActivationResponse
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.model.network.ISModelImages
import cz.melterel.etd.model.network.ISModelImagesOld
import cz.melterel.etd.model.network.ISModelXML
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.openid.JWTTokenBackupController
import cz.melterel.etd.model.repositories.FavoriteTrainsRepository
import cz.melterel.etd.model.repositories.FileSJRRepository
import cz.melterel.etd.model.repositories.FileXMLSJRRepository
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.model.repositories.interfaces.IFileXMLSJRRepository
import cz.melterel.etd.xmlttp.model.Repositories
import exceptions.ApiException
import exceptions.TrainNotFoundException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.pdf.ui.FileHelper
import retrofit2.HttpException
import java.net.ConnectException
import java.text.ParseException

/**
 * Builds most of its repositories itself from databaseInstance; the separately passed fileDao
 * backs only fileRepository, while the offline search reads fileSJRRepository built on
 * databaseInstance.fileDao.
 */
class SearchFragmentViewModel(
    application: Application,
    databaseInstance: DatabaseInstance,
    sharedPrefs: SharedPrefsHolder,
    companyRepository: CompanyRepository,
    settingsSidePanelType: SidePanelSettings,
    hvSearchRepository: HvHistoryRepository,

    private val fileDao: FileDao,
    private val etdRepo: IETDRepository,
) : ViewModel() {
    private val hvHistoryRepository: HvHistoryRepository = hvSearchRepository
    var currentSearch: String = ""
    /**
     * Scope on the main dispatcher, separate from viewModelScope; searchByNumber and
     * searchTrainOffline launch into it, and only onCleared cancels it.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private val fileSJRRepository: FileSJRRepository = FileSJRRepository(databaseInstance.fileDao)
    private val zobQuittanceRepository = ZobQuittanceRepository(databaseInstance.zobQuittanceDao)
    /**
     * This instance is later cast to FileXMLSJRRepository for the downloader, so getInstance must
     * return that class or construction fails with a ClassCastException.
     */
    private val fileXmlSjrRepository: IFileXMLSJRRepository = FileXMLSJRRepository.getInstance(
        databaseInstance.fileXMLDao, databaseInstance.fileChunkDao
    )

    /** The stored XML and PDF timetables, as the offline train list reads them. */
    val fileXmlRepository get() = fileXmlSjrRepository
    val fileSjrRepository get() = fileSJRRepository

    /**
     * The single holder of trains, selection, loading flags, status and failures that the search,
     * the favourites helper and the downloader all write to.
     */
    val searchResults = SearchResultsHolder()
    val offlineSearch = SearchTrainsOffline()

    /**
     * Shares searchResults, so favourite-train operations act on the same state the search shows.
     */
    val favTrainHelper = FavTrainHelper(
        searchResults = searchResults,
        favoriteTrainsRepository = FavoriteTrainsRepository(databaseInstance.favoriteTrainsDao)
    )

    private val tokenBackupManager = JWTTokenBackupController(application)
    val userRepo = UserRepo(databaseInstance.userDao, tokenBackupManager)
    /**
     * Runs in viewModelScope, so its work ends with this model.
     */
    val selection = CompanySelectionViewModel(
        companyRepository = companyRepository,
        preferences = sharedPrefs,
        scope = viewModelScope
    )
    /** The compose main screen's names: the offline trains, the company choice, the search's dialog. */
    val trainsHolder = app.main.compose.TrainsHolder()
    val companySelection get() = selection
    val dialogController = app.main.compose.DialogController()
    val downloader get() = fileDownloadViewModel
    private val fileHelper =
        FileHelper(Repositories(databaseInstance = databaseInstance))
    private val imagesOldCreator = ISModelImagesOld(etdRepo = etdRepo, fileHelper = fileHelper)
    private val imagesNew = ISModelImages(etdRepo = etdRepo, fileHelper = fileHelper)
    private val isXmlManager = ISModelXML(etdRepo, fileHelper = fileHelper)
    private val fileRepository =
        FileSJRRepository(fileDao)
    private val resultState = MutableStateFlow<Any?>(null)
    private val errorState = MutableStateFlow<Any?>(null)
    /**
     * job is cancelled by cancelDownload; searchJob holds the running searchByNumber coroutine so
     * a new search can cancel the previous one.
     */
    var job: Job? = null
    private var searchJob: Job? = null

    private val appRepository: AppRepository = AppRepository(viewModelScope, etdRepo = etdRepo)

    /**
     * The last argument lets the downloader reset the search state through newSearch.
     */
    private val fileDownloadViewModel = FileDownloadViewModel(
        viewModelScope,
        searchResults,
        etdRepo = etdRepo,
        userRepo,
        fileXmlSjrRepository as FileXMLSJRRepository,
        fileSJRRepository,
        fileHelper,
        settingsSidePanelType,
        favTrainHelper,
        hvHistoryRepository,
        { newSearch() }
    )

    /**
     * Runs after the property initializers above it, so the holders and repositories it uses
     * already exist; it resets the state, loads every stored train into the results and selects
     * one, then loads favourites and checks the version.
     */
    init {
        newSearch()
        viewModelScope.launch {
            val trains = getTrainsPdf()
            lastTrains = trains
            searchResults.setTrains(trains = trains)
            chooseFirstReady(trains)
        }
        favTrainHelper.loadFavouriteTrains()
        viewModelScope.launch {
            lastTrains?.let { chooseFirstReady(it) }
        }
        appRepository.checkVersion()
    }

    /**
     * The current time in milliseconds is sent as the day the activation must be valid for; every
     * handled failure records its reason in searchResults and returns null, so callers stop
     * without a result.
     */
    suspend fun searchOnline(number: Int): List<SearchResultTrain>? {
        return try {
            val time = System.currentTimeMillis()
            activate(number = number, time = time)
        } catch (e: HttpException) {
            // A 400 reply is reported as a train whose route is not yet activated, with status
            // NOT_FOUND; every other HTTP code goes through handleException.
            if (e.code() == 400) {
                searchResults.setFailure(
                    reason = NetworkResult.Failure(
                        "Trasa hledaného vlaku nebyla doposud aktivována, TJŘ nemůže být zobrazen. K aktivaci trasy dochází 18 hodin před odjezdem vlaku z výchozí stanice."
                    )
                )
                setErrorMessage("Trasa hledaného vlaku nebyla doposud aktivována, TJŘ nemůže být zobrazen. K aktivaci trasy dochází 18 hodin před odjezdem vlaku z výchozí stanice.")
                setStatus(downloadStatus = DownloadStatus.NOT_FOUND)
            } else {
                handleException(e)
            }
            null
        } catch (e: TrainNotFoundException) {
            handleException(e)
            null
        } catch (e: ApiException) {
            handleException(e)
            null
        } catch (e: ConnectException) {
            handleException(e)
            null
        } catch (e: CancellationException) {
            // Rethrown so a cancelled search stops instead of being caught below and reported as a
            // failure.
            throw e
        } catch (e: Exception) {
            handleException(e)
            null
        }
    }

    // XML trains that also have a PDF file are marked as BOTH; the remaining PDF trains follow them
    private suspend fun getTrainsPdf(): List<SearchResultTrain> {
        // A null from findResultData becomes an empty list; the list is mutable so matched PDF
        // trains can be removed and appear only once.
        val pdfTrains = fileSJRRepository.getAllFiles().findResultData()?.toMutableList() ?: ArrayList()
        val xmlTrains = fileXmlSjrRepository.getAllFiles().toXmlResultData()
        // Example: XML ids [A, B] and PDF ids [B, C] give [A, B marked BOTH with the PDF file
        // name, C].
        for (xmlTrain in xmlTrains) {
            val pdfTrain = pdfTrains.find { it.trainId == xmlTrain.trainId }
            if (pdfTrain != null) {
                xmlTrain.source = FileType.BOTH
                xmlTrain.filenamePDFOffline = pdfTrain.fileName
                pdfTrains.remove(pdfTrain)
            }
        }
        return xmlTrains + pdfTrains
    }

    /**
     * Unlike getTrainsPdf, matching here uses the trains' equals, not trainId.
     */
    private suspend fun getAllTrainsByNumber(number: Int): List<SearchResultTrain> {
        val trainsPdf = getTrainsByNumber(number)
        val trainsXml = getTrainsXml(number)
        // Equal trains found in both sources are merged into the XML one
        val result = ArrayList<SearchResultTrain>()
        val matchedPdf = ArrayList<SearchResultTrain>()
        val matchedXml = ArrayList<SearchResultTrain>()
        // A PDF train equal to two XML trains marks and adds both; remove drops the first equal
        // element. Example: PDF [P1, P2] and XML [X1] with P1 equal to X1 give [X1 as BOTH, P2],
        // merged trains first, then the rest of PDF, then the rest of XML.
        for (pdfTrain in trainsPdf) {
            for (xmlTrain in trainsXml) {
                if (pdfTrain == xmlTrain) {
                    xmlTrain.source = FileType.BOTH
                    xmlTrain.filenamePDFOffline = pdfTrain.fileName
                    result.add(xmlTrain)
                    matchedPdf.add(pdfTrain)
                    matchedXml.add(xmlTrain)
                }
            }
        }
        val restPdf = trainsPdf.toMutableList()
        for (train in matchedPdf) {
            restPdf.remove(train)
        }
        val restXml = trainsXml.toMutableList()
        for (train in matchedXml) {
            restXml.remove(train)
        }
        result.addAll(restPdf)
        result.addAll(restXml)
        return result
    }

    fun downloadDataTimetable(
        train: SearchResultTrain,
        forceDownload: Boolean = false,
        openAfterDownload: Boolean = false
    ) {
        fileDownloadViewModel.downloadDataTimetable(train, forceDownload, openAfterDownload)
    }

    fun clearFavouriteTrains() {
        favTrainHelper.clearFavouriteTrains()
    }

    /** The search screen's alert confirmed (SwitchedCallback kind 0): its one confirmed action, the favourite trains' deletion. */
    fun onAlertConfirmed() = clearFavouriteTrains()

    /**
     * Cancels any earlier search and resets the state as newSearch does, but leaves the status
     * unchanged; a number below 1 returns right after the reset.
     */
    fun searchByNumber(number: Int) {
        searchJob?.cancel()
        searchActive = false
        searchResults.loading.value = true
        searchResults.loadingState.value = true
        lastTrains = null
        searchResults.selected.value = null
        searchResults.setFailure(null)
        if (number < 1){
            return
        }
        offlineSearch.number = number
        log("Searching train offline: $number")
        // Stored timetables are tried first; the online request runs only when none match.
        searchJob = scope.launch {
            var trains = getAllTrainsByNumber(number)
            if (trains.isEmpty()) {
                // A null from searchOnline ends the coroutine, its failure already recorded in
                // searchResults.
                trains = searchOnline(number) ?: return@launch
            }
            // A number found goes to the favourite trains, as the main screen's search stores it.
            favTrainHelper.saveSearchedTrain(number, companyFilter.selected?.code ?: "")
            lastTrains = trains
            searchResults.setTrains(trains = trains)
            chooseFirstReady(trains)
        }
    }

    /**
     * Keeps the stored PDF trains whose numberOrder equals the number; a null parse result gives
     * an empty list.
     */
    suspend fun getTrainsByNumber(number: Int): List<SearchResultTrain> {
        val list = fileSJRRepository.getAllFiles().findResultData()?.filter { it.numberOrder == number }
            ?: ArrayList()
        return list
    }

    @Throws(TrainNotFoundException::class, ParseException::class)
    suspend fun activate(number: Int, time: Long): List<SearchResultTrain> {
        // The reply is cast to ActivationResponse; any other type throws ClassCastException, which
        // searchOnline handles as a generic Exception.
        val current = etdRepo.sendActivationGetRequest(
            trainNumber = number,
            validForDay = time
        ) as ActivationResponse
        val trains = current.getTrains(number)
        log("For train number: $number it time: $time founded: ${trains.size}")
        // An empty list becomes TrainNotFoundException, so searchOnline shows the
        // not-yet-activated message.
        if (trains.isEmpty()) {
            throw TrainNotFoundException(message = "No trains found")
        }

        return trains
    }

    private var searchActive = false
    private var lastTrains: List<SearchResultTrain>? = null
    /** The trains of the last search (lastTrains), as the Compose search's results clear it while no search has succeeded. */
    var lastSearch: List<SearchResultTrain>?
        get() = lastTrains
        set(value) { lastTrains = value }
    /**
     * Same filter as getTrainsByNumber, applied to the stored XML timetables.
     */
    suspend fun getTrainsXml(number: Int): List<SearchResultTrain> {
        val list = mutableListOf<SearchResultTrain>()
        val files = fileXmlSjrRepository.getAllFiles().toXmlResultData()
        files.forEach {
            val i = it.numberOrder
            if (i == number) {
                list.add(it)
            }
        }

        return list
    }

    /**
     * Checks run in order: TrainNotFoundException, ApiException and ConnectException set an error
     * message and NOT_FOUND; any other exception sets FAILED without changing errorMessage. A null
     * message becomes the text "null" through toString.
     */
    fun handleException(e: Exception) {
        log("Exception ${e.message}")
        if (e is TrainNotFoundException) {
            setErrorMessage("Trasa hledaného vlaku nebyla doposud aktivována, TJŘ nemůže být zobrazen. \nK aktivaci trasy dochází 18 hodin před odjezdem vlaku z výchozí stanice.")
            setStatus(downloadStatus = DownloadStatus.NOT_FOUND)
            searchResults.setFailure(
                reason = NetworkResult.Failure(
                    "Trasa hledaného vlaku nebyla doposud aktivována, TJŘ nemůže být zobrazen. \nK aktivaci trasy dochází 18 hodin před odjezdem vlaku z výchozí stanice."
                )
            )
            return
        }
        if (e is ApiException) {
            setErrorMessage(e.message.toString())
            setStatus(downloadStatus = DownloadStatus.NOT_FOUND)
            searchResults.setFailure(reason = NetworkResult.Failure(e.message.toString()))
            return
        }
        if (e is ConnectException) {
            setErrorMessage("Chyba připojení")
            setStatus(downloadStatus = DownloadStatus.NOT_FOUND)
            searchResults.setFailure(reason = NetworkResult.Failure("Chyba připojení"))
            return
        }
        log("Data trains reqeust failed - Exception message: ${e.message}")
        setStatus(downloadStatus = DownloadStatus.FAILED)
        searchResults.setFailure(reason = NetworkResult.Failure(e.message.toString()))
    }

    fun log(msg: String) = Logger.i("SearchFragViewModel", msg)

    /**
     * Sets both loading flags, clears the last trains, selection and failure, and marks the status
     * NEW_SEARCH.
     */
    fun newSearch() {
        log("New search called")
        searchResults.loading.value = true
        searchResults.loadingState.value = true
        lastTrains = null
        searchResults.selected.value = null
        searchResults.setFailure(null)
        searchResults.status.value = DownloadStatus.NEW_SEARCH
    }

    fun setStatus(downloadStatus: DownloadStatus) {
        searchResults.status.value = downloadStatus
    }

    // Falls back to the first train when none has a valid activation
    fun chooseFirstReady(trains: List<SearchResultTrain>) {
        var index = if (trains.isEmpty()) {
            0
        } else {
            trains.indexOfFirst { it.isActivationValid }.takeIf { it >= 0 } ?: 0
        }
        if (index >= 0) {
            trains.getOrNull(index)?.let { chooseTrain(it) }
        }
    }

    fun setErrorMessage(msg: String) {
        searchResults.errorMessage.value = msg
    }

    /**
     * The train is looked up by equals in lastTrains, so a train not in that list, or a null
     * lastTrains, leaves the selection unchanged; the list's own instance is selected.
     */
    fun chooseTrain(trainChosen: SearchResultTrain) {
        val train = lastTrains?.find { it == trainChosen }
        Logger.i("Train", "Choosing train: ${train?.trainNumberString} to ${train?.destination}")
        train?.let {
            searchResults.selected.value = it
            it.renveZa?.isEmpty()
        }
    }

    /** The found train chosen on the search screen (trainHolder.train). */
    val trainHolder get() = searchResults
    /** The download state of the search (downloads.statusLive). */
    val downloads get() = searchResults

    /*  ------ The search screen's names for its state ------ */
    val settingsState get() = searchResults
    val resultsHolder get() = searchResults
    /** The Compose search's fetch runs here (SearchResultHandler kind 0: FetchTrainsBlock in appScope). */
    val trainRepository get() = this
    val appScope get() = scope
    val trainState get() = searchResults.selected
    val trainSelection get() = searchResults
    val trainStore get() = searchResults
    val sharedData get() = searchResults
    val searchState = SearchStateHolder()
    val headerState = HeaderState()
    val companyFilter = CompanyFilter(selection)

    /** The train transport id of the train shown, the last searched number and the list found. */
    var currentTrainNumber: String? = null
    /**
     * Written with postValue by searchTrainsOnline, so it may change later than the call;
     * searchTrainOffline sets value directly and must run on the main thread.
     */
    val lastTR = MutableLiveData<String?>()
    val searchNumber: String? get() = lastTR.value
    var trainList: List<*> = emptyList<Any>()
    var isOnlineSearch = false
    var downloadJob: Job? = null

    /**
     * Records the number, then passes this model and the number to SearchTrainsOnline.
     */
    suspend fun searchTrainsOnline(number: Int) {
        lastTR.postValue(number.toString())
        SearchTrainsOnline(this, number)
    }

    fun searchTrainOffline(number: Int) {
        lastTR.value = number.toString()
        // Launched into scope, so onCleared cancels it.
        scope.launch { SearchTrainsOffline(this@SearchFragmentViewModel, number) }
    }

    /** The stored timetables of the train number. */
    suspend fun searchOffline(number: Int): List<SearchResultTrain> = getAllTrainsByNumber(number)

    /**
     * lastTrains must be set before chooseFirstReady, since chooseTrain looks trains up there.
     */
    fun updateTrainList(trains: List<SearchResultTrain>) {
        lastTrains = trains
        searchResults.setTrains(trains)
        chooseFirstReady(trains)
    }

    /**
     * Empty when the holder's trains are null.
     */
    fun getSearchResults(): List<SearchResultTrain> = searchResults.trains.value ?: emptyList()

    fun selectTrain(train: SearchResultTrain) = chooseTrain(train)

    fun setDownloadStatus(status: DownloadStatus) = setStatus(status)

    /**
     * Only downloadJob is cleared after cancelling; job keeps its reference.
     */
    fun cancelDownload() {
        downloadJob?.cancel()
        downloadJob = null
        job?.cancel()
    }

    /** A new search: the shown trains and the selection go. */
    fun clearSearch() {
        // Cancels downloads before resetting, then empties the shown trains and current results.
        cancelDownload()
        newSearch()
        searchResults.setTrains(emptyList())
        searchResults.currentResults.value = null
    }

    fun refresh() = favTrainHelper.loadFavouriteTrains()

    /** The compose search's name for [clearSearch]. */
    fun resetSearch() = clearSearch()

    /**
     * Stops searches still running in scope; viewModelScope is cancelled by the ViewModel base
     * class.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
