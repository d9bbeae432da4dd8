/*
 * Holds the main screen's state for the activity. The init block builds repositories, senders and
 * observers from the database instance and ETD repository, and exposes most state as a private
 * MutableLiveData paired with a public LiveData pointing at the same object. Registration runs
 * through registerDriver, which stores the data, marks the wait state and launches
 * RegisterDriverJob. onRegistrationResult then clears the wait state and either pulses the driver
 * id or the error text. reloadUser loads the signed-in user into user, currentUser, AppData and
 * userState, and refresh reruns it after other screens return. init registers the volume content
 * observer and the ETCS collector callback, and onCleared releases both.
 */
package cz.melterel.etd.main.viewmodel

import acquisition.AcqSender
import actions.MainActions
import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import autosend.AutoSendJob
import app.gps2.SingleEventLiveData
import app.main.callbacks.ThemeProvider
import bugreport.BugReportSender
import filedownload.Train
import mainscreen.TrainSession
import mdm.MdmConnection
import app.callbacks.LambdaDispatcher
import cz.melterel.etd.CrashHandler
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchResult
import cz.melterel.etd.main.fragments.bugreports.model.DatabaseBugReportSender
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.database.tables.UserEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.zob.AppData
import cz.melterel.etd.model.openid.JWTTokenBackupController
import cz.melterel.etd.model.repositories.ETDRepository
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.ZobAcqRepository
import cz.melterel.etd.spo.model.SPORemoteRepository
import cz.melterel.etd.xmlttp.model.RegistrationData2
import cz.melterel.etd.xmlttp.model.Repositories
import datasource.DataSourceBinder
import driver.RegistrationCallback
import driver.RegistrationState
import app.filedownload.Train2
import app.etcs.collector.EtcsCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.AppListener
import mainmodel.AcquisitionCallbacks
import mainmodel.ObserverJob
import mainmodel.OpenedTrain
import mainmodel.PdfBinding
import mainmodel.RegisterDriverJob
import navigation.NavigationState
import notifications.NotificationSyncer
import app.pdf.ui.FileHelper
import pdf.PdfUiHelper
import spo.storage.SPORecordRepository
import app.volume.VolumeLevelObserver

/**
 * Of the interface members, only onRegistrationResult is shown. init passes this instance to
 * LambdaDispatcher, ObserverJob, PdfBinding and the ETCS collector, and registerDriver passes it
 * to RegisterDriverJob, so each of these can call back into the view model.
 */
class MainActivityViewModel(
    app: Application,
    _listener: AppListener,
    etdRepository: ETDRepository,
    databaseInstance: DatabaseInstance,
    spoRepository: SPORemoteRepository,
    uncaughtExceptionHandler: CrashHandler
): AndroidViewModel(app), RegistrationCallback, MainActions, AcquisitionCallbacks {

    val logTag = "MainActivityViewModel"

    val registrationResult: LiveData<RegistrationState>
    private val _registrationResult: MutableLiveData<RegistrationState>

    /**
     * Public and mutable, yet the same object as _driverId, so outside writers and
     * onRegistrationResult share one value; after a successful registration it ends at -1.
     */
    val driverId: MutableLiveData<Int>
    private val _driverId: MutableLiveData<Int>
    /**
     * Written only by onRegistrationResult on success and never exposed; unlike _driverId it keeps
     * the id instead of being reset to -1.
     */
    private val _driverIdChannel: SingleEventLiveData<Int>

    private val _appUpdater: PdfBinding

    /*  ------ Volume ------   */
    private val settingsObserver: VolumeLevelObserver
    /**
     * init seeds this Compose int state with settingsObserver.getVolumePercent(), so it starts at
     * the volume percent read at construction.
     */
    val driverIdState = mutableIntStateOf(0)

    /*  ------ Settings fragment ------   */
    val settingsVisible: LiveData<Boolean>
    private val _settingsVisible: MutableLiveData<Boolean>
    /**
     * loadTrain sets this to the chosen train's result.
     */
    var settingsBinding: Train2? = null

    /*  ------ Fill fragment ------   */
    val registrationData: LiveData<RegistrationData2?>
    private val _registrationData: MutableLiveData<RegistrationData2?>
    val errorMessage: LiveData<String?>
    private val _errorMessage: MutableLiveData<String?>
    /**
     * Exposed directly as MutableLiveData, and again as error further down, which returns this
     * same object.
     */
    val sendErrorMessage: MutableLiveData<String?>
    val loading: LiveData<Boolean>
    private val _loading: MutableLiveData<Boolean>
    private val _registrationSendStatus: MutableLiveData<SendStatus>
    val registrationSendStatus: LiveData<SendStatus>

    val syncState: LiveData<SyncState>
    private val _syncState: MutableLiveData<SyncState>

    /*  ------ Search fragment ------   */
    val searchResults: LiveData<SearchResult>
    private val _searchResults: MutableLiveData<SearchResult>

    /*  ------ Registration ------   */
    val registrationState: LiveData<RegistrationState?>
    private val _registrationState: MutableLiveData<RegistrationState?>

    /*  ------ Remote Train Data ------   */
    var dataSourceBinding: DataSourceBinder? = null
    private val etdRepository: ETDRepository
    /**
     * init starts it at "Dokumenty"; toolbarTitle reads and writes it.
     */
    var currentFolder: String

    /*  ------ CASIS ------ */
    private val notificationSyncer: NotificationSyncer

    /*  ------ Navigace  ------   */
    var navigationState: NavigationState? = null

    /*  ------ Other  ------   */
    private val xmlttpRepository: FileHelper
    private val listener: AppListener
    private val userRepo: UserRepo
    private val userDao: UserDao

    private val etcsCollector: EtcsCollector

    /**
     * reloadUser sets both this and user to the loaded entity, while saveFirebaseToken replaces
     * only user with the updated row.
     */
    private var currentUser: UserEntity? = null
    private val tokenBackupController: JWTTokenBackupController
    private val acqSender: AcqSender

    /*  ------ User (drawer header, registration) ------ */
    var user: UserEntity? = null
    val userState = MutableLiveData<ThemeProvider>()

    /*  ------ Main screen ------ */
    val message = MutableLiveData<String?>()
    val notification = MutableLiveData<String?>()
    val logoutEvent = MutableLiveData<Boolean>()
    val connection = MutableLiveData<Boolean>()
    val trainList = MutableLiveData<List<Train2>>()
    val mdmConnection = MdmConnection()
    /**
     * Declared lateinit, but init always assigns it the DatabaseBugReportSender, so reading it
     * after construction cannot throw.
     */
    lateinit var quittanceSender: BugReportSender

    /** The train chosen to open in the XML viewer, and its session. */
    var train: Train? = null
    /**
     * Open train and its session, held between screens while this view model lives.
     */
    var trainSession: TrainSession? = null
    // MainObserver (mode preference changed): the open train, with its connectivity mode, opens again.
    val openedTrain: OpenedTrain? get() = train?.let { OpenedTrain(it) }

    /**
     * Every val without an initializer must be assigned exactly once here. settingsObserver is
     * built before its volume is read and before its content observer is registered.
     */
    init {
        listener        = _listener
        this.etdRepository = etdRepository
        currentFolder   = "Dokumenty"

        /*  ------ Open ID Controller ------  */
        tokenBackupController = JWTTokenBackupController(app.applicationContext)

        /*  ------ Volume ------   */
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        settingsObserver = VolumeLevelObserver(app, LambdaDispatcher(2, this))

        /*  ------ Uncaught exception handler  ------   */
        if (Thread.getDefaultUncaughtExceptionHandler() != uncaughtExceptionHandler) {
            Log.d("uncaughtExceptionHandler", "setting")
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
        }

        /*  ------ Volume OUT  ------   */
        driverIdState.intValue = settingsObserver.getVolumePercent()
        // notifyForDescendants is true, so a change to any setting under Settings.System reaches
        // the observer; onCleared unregisters the same object.
        settingsObserver.context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, settingsObserver)

        /*  ------ Repositories  ------   */
        val zobAcqRepository = ZobAcqRepository(databaseInstance.zobAcqDao)
        val connRepository = ConnectionRepository(viewModelScope, app, zobAcqRepository)
        val spoRecordRepository = SPORecordRepository(databaseInstance.spoRecordDao)
        val bugReportSender = DatabaseBugReportSender(viewModelScope, etdRepository, databaseInstance.bugReportDao)
        quittanceSender = bugReportSender

        /*  ------ Acq Sender ------   */
        acqSender = AcqSender(viewModelScope, etdRepository, spoRepository, databaseInstance)

        /*  ------ Registration  ------   */
        _registrationState = MutableLiveData<RegistrationState?>()
        registrationState = _registrationState
        userDao     = databaseInstance.userDao
        userRepo    = UserRepo(userDao)

        /*  ------ ETCS  ------   */
        etcsCollector = EtcsCollector.getInstance(etdRepository)

        /*  ------ CASIS  ------   */
        val notificationResultDao = databaseInstance.notificationResultDao
        notificationSyncer = NotificationSyncer(userRepo, notificationResultDao, etdRepository)

        /*  ------ Registration Fragment */
        _driverId           = MutableLiveData()
        driverId            = _driverId
        _driverIdChannel    = SingleEventLiveData()

        _errorMessage   = MutableLiveData()
        errorMessage    = _errorMessage
        _loading        = MutableLiveData()
        loading         = _loading

        _registrationData   = MutableLiveData()
        registrationData    = _registrationData

        /*  ------ Search ------   */
        _searchResults      = MutableLiveData()
        searchResults       = _searchResults

        // Backs runsOnD3, which looks up the stored timetable file through it.
        xmlttpRepository = FileHelper(repositories = Repositories(databaseInstance))

        _registrationResult = MutableLiveData()
        registrationResult = _registrationResult

        _registrationSendStatus = MutableLiveData()
        registrationSendStatus = _registrationSendStatus

        _syncState = MutableLiveData()
        syncState = _syncState

        sendErrorMessage = MutableLiveData()

        // Uses a main-thread CoroutineScope of its own rather than viewModelScope.
        _appUpdater = PdfBinding().apply {
            target = this@MainActivityViewModel
            scope = CoroutineScope(Dispatchers.Main)
            helper = PdfUiHelper(app, this, etdRepository)
        }

        etcsCollector.callback = this

        // Runs in viewModelScope, so the job is cancelled when the view model is cleared.
        viewModelScope.launch(block = ObserverJob(this))

        _settingsVisible = MutableLiveData()
        settingsVisible  = _settingsVisible
    }

    override fun onRegistrationResult(driverId: Int, errorMessage: String, success: Boolean, cinemaMode: Boolean) {
        Logger.i(logTag, "Registration callback called with param: $success driver id $driverId")

        // The first flag is true while registerDriver's job runs and false here, so the wait
        // dialog reading registration closes on either outcome.
        _registrationResult.value = RegistrationState(false, cinemaMode)
        if (success) {
            _driverIdChannel.value = driverId
            // Set to the id and then at once to -1: with setValue, active observers see the id and
            // then -1, while an inactive observer only gets -1 when it becomes active.
            _driverId.value = driverId
            _driverId.value = -1
        }else{
            // The same pulse as the driver id: the error text reaches active observers, and the
            // value then rests at null so it is not shown again.
            _errorMessage.value = errorMessage
            _errorMessage.value = null
            // A failed registration also drops the stored form data.
            clearRegistrationData()
        }
    }

    fun clearRegistrationData() {
        Logger.i(logTag, "Clear registration data called ")
        _registrationData.value = null
    }

    override fun onCleared() {
        super.onCleared()
        val observer = settingsObserver
        // Pairs with the registerContentObserver call in init, so the observer gets no callbacks
        // after the view model is gone.
        observer.context.contentResolver.unregisterContentObserver(observer)
        // Another view model may have set itself as the callback since; only this instance's own
        // registration is removed.
        if (etcsCollector.callback === this) {
            etcsCollector.callback = null
        }
    }

    /**
     * Suspends, so the caller needs a coroutine. The steps run in sequence, and the in-memory
     * reload runs only after the token and the user rows are gone.
     */
    suspend fun clearAllUserData() {
        // 1. Clear Token
        tokenBackupController.clearToken()

        // 2. Delete Database Records
        userRepo.deleteAll() // Uses the userDao

        // 3. Reset In-Memory State
        etdRepository.reloadUserObject()
    }


    /** Loads the signed-in user and hands its name and id, with the app version, to the drawer. */
    suspend fun reloadUser() {
        // Null when no user row is stored; AppData is then left untouched, and userState gets
        // empty name fields with the version.
        val loaded = userRepo.getUser()
        currentUser = loaded
        user = loaded
        // the driver's session is known: the ZOB screen keeps its acknowledgements under this driver
        if (loaded != null) {
            // Year.now().toString() gives the four-digit current year; a null sapid becomes an
            // empty string.
            AppData.year = java.time.Year.now().toString()
            AppData.currentUser = AppData.User(loaded.sapid ?: "")
        }
        val app = getApplication<Application>()
        // versionName can be null, which becomes an empty string.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        userState.value = ThemeProvider(loaded?.jmenoId ?: "", version, loaded?.jmeno ?: "")
    }

    /********************************************************************************
     * --------------------------------- REGISTRATION FRAGMENT --------------------------------
     ********************************************************************************/

    fun registerDriver(registrationData: RegistrationData2, cinemaMode: Boolean) {
        Logger.i(logTag, "Register driver called with param: $registrationData rezim kino: $cinemaMode")
        // Kept so a failure can drop it through clearRegistrationData, and prepareXmlOpen can
        // clear it before the viewer opens.
        _registrationData.value = registrationData
        // The first flag true marks the registration as running; onRegistrationResult sets it back
        // to false.
        _registrationResult.value = RegistrationState(true, cinemaMode)
        viewModelScope.launch(block = RegisterDriverJob(this, cinemaMode, registrationData))
    }


    /********************************************************************************
     * --------------------------------- SYNC ---------------------------------------
     ********************************************************************************/

    fun sendAcquisitions() {
        // The catch only sees exceptions thrown while launching; an exception inside AutoSendJob
        // goes to the scope, not to this block.
        try {
            Logger.i("AutoSend", "send invoked ")
            acqSender.scope.launch(block = AutoSendJob(acqSender))
        } catch (ex: Exception) {
            Logger.i(logTag, "Exception in sendAcq() - ${ex.message}")
        }
    }


    /********************************************************************************
     * --------------------------------- MAIN SCREEN ---------------------------------
     ********************************************************************************/

    /** The registration's state, shown as the wait dialog. */
    val registration: LiveData<RegistrationState> get() = registrationResult
    /**
     * Read-only aliases over the fields above, so screens that use these names observe the same
     * objects; trainState is errorMessage and so also sees the pulsed text followed by null.
     */
    val trainState: LiveData<String?> get() = errorMessage
    val error: MutableLiveData<String?> get() = sendErrorMessage
    val searchState: LiveData<SearchResult> get() = searchResults
    val syncManager: LiveData<SyncState> get() = syncState
    val repository: ETDRepository get() = etdRepository
    val appUpdater: PdfBinding get() = _appUpdater

    /** The toolbar title of the screen shown. */
    var toolbarTitle: String
        get() = currentFolder
        set(value) { currentFolder = value }

    /** On the main screen's start: the acquaintances stored while offline go out. */
    fun initialize() {
        // The only step is sendAcquisitions, so each call launches another AutoSendJob.
        sendAcquisitions()
    }

    /** The chosen train; the PDF screen opens it through settingsBinding. */
    fun loadTrain(train: Train) {
        // Both fields are replaced together, so settingsBinding always belongs to the train stored
        // here.
        this.train = train
        settingsBinding = train.result
    }

    /** Whether the stored timetable [fileName] runs on a D3 section (TrackSection D3="true"): a D3 train's. */
    suspend fun runsOnD3(fileName: String): Boolean = xmlttpRepository.findXmlFile(fileName)?.file
        ?.let { functions.TimetableParser.parse(it) }?.route?.trackSectionList.orEmpty().any { it.d3 == "true" }

    /** The XML viewer is about to open: a finished registration must not open it again. */
    fun prepareXmlOpen() {
        // Clears the data directly, without the log line that clearRegistrationData writes.
        _registrationData.value = null
    }

    /** Back from another screen, which may have renewed the user's token. */
    fun reloadAfterResult() = refresh()

    fun refresh() {
        // viewModelScope runs on the main thread, which the setValue on userState inside
        // reloadUser requires.
        viewModelScope.launch { reloadUser() }
    }

    /** Keeps the messaging token with the signed-in user, for the registration. */
    fun saveFirebaseToken(token: String) {
        viewModelScope.launch {
            // With no stored user, the token is dropped and nothing is written.
            val stored = userRepo.getUser() ?: return@launch
            stored.firebaseToken = token
            userRepo.updateUser(stored)
            // Only user takes the updated row; currentUser keeps the entity from the last
            // reloadUser.
            user = stored
        }
    }
}
