package cz.melterel.etd.xmlttp.viewmodel

import actions.ActionDispatcher
import alerts.AlertsManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.PdfStorageController
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.firebase.FirebaseMessageType
import cz.melterel.etd.model.network.response.PayloadTrain
import cz.melterel.etd.model.network.response.TrainMapResponse
import cz.melterel.etd.model.repositories.SPOCheckedRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.model.IntentXmlData
import cz.melterel.etd.xmlttp.model.Repositories
import display.DisplayState
import etcs.sync.EtcsRepository
import etcs.sync.EtcsSyncController
import app.spo.model.FilterType
import app.gps2.GpsLocationUpdater
import handlers.ActionHandler
import history.RecentItems
import jobs.ScopedJobs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.ui.section.SplitRatio as PanelRatio
import app.channel.ChannelHub
import pages.PageState
import pulse.PulseManager
import app.railway.DistanceRailwayController
import app.railway.LiveDataHolder
import app.railway.FirebaseMessageDispatcher
import railway.IdleEvent
import app.railway.MapVisibilityController
import railway.PositionEvent
import app.railway.RailwayDataModel
import app.railway.RideController
import railway.RideEvent
import railway.RideMode
import app.railway.RowBuilderConfig as RideNotifier
import railway.SectionActionLambda
import railway.TrainUpdateEvent
import railway.TrainPosition
import app.railway.ui.TunnelRideController
import records.RecordFilter
import records.RecordSelection
import records.TrainRecordsLoader
import settings.SettingsProvider
import app.prefs.StartModeSettings
import app.prefs.load
import app.railway.ActivityType
import ride.RideData
import app.evmerio.widgets.HeaderData
import app.gps2.RegistrationManager
import app.cinema.CinemaController
import cz.melterel.etd.xmlttp.model.Delay
import app.station.LocationSource
import settings.ScreenPreferences
import settings.VisualPreferences
import app.notification.NotificationSender
import app.spo.download.CancelledSpoStore
import stations.StationsState
import app.settings.SpeedometerStore as SettingsStore
import sync.TrainSyncController
import app.ui.station.SortOrder
import timetable.TimetableData
import tracks.TrackListenerHolder

/**
 * Receives ride events and registration results and feeds train positions to the distance and map
 * controllers. onCleared stops the ride, the sync job and the pulse timer.
 */
class MainXMLTTPViewModel(
    context: Context,
    private val etdRepository: IETDRepository,
    private val settingsStartMode: StartModeSettings,
    repositories: Repositories,
    gpsLocationUpdater: GpsLocationUpdater,
    mETCSRepository: EtcsRepository,
    private val spoCheckedRepository: SPOCheckedRepository,
    pdfFileStorageController: PdfStorageController,
    spoCancelled: CancelledSpoStore,
    private val locationSharedManager: ChannelHub
) :
    ViewModel(), RideController.Listener, app.messaging.FirebaseMessageHandler, SectionActionLambda, TrackListenerHolder, app.railway.MessageCallback {

    var stationsState: StationsState? = null
    var recordSelection: RecordSelection? = null
    val displayState = DisplayState()
    var recordFilter: RecordFilter? = null
    var isTrainDataRequested = false
    var isPaused = false
    var lastUpdateTime: Long? = null
    var isFinished = false
    lateinit var intentData: IntentXmlData

    val settingsProvider: SettingsProvider
    var isFirstStart: Boolean
    var trainList: ArrayList<PayloadTrain>
    val mainScope: CoroutineScope
    val pulseManager: PulseManager
    val distanceRailwayController: DistanceRailwayController
    val isAuditor: Boolean
    val fileOpenedSender: LiveDataHolder
    val etcsSyncController: EtcsSyncController?
    val tunnelSource: TunnelRideController.LIDAR
    var tunnelRideController: TunnelRideController
    val settingsStore: SettingsStore
    val applicationSettingsProvider: SettingsProvider
    var rideMode: RideMode
    val rideController: RideController
    val trainSyncController: TrainSyncController
    val recentItems: RecentItems
    val recordsLoader: TrainRecordsLoader
    val actionDispatcher: ActionDispatcher
    val railwayDataModel: RailwayDataModel
    val mapDefaults: MapVisibilityController.Default
    val mapVisibilityController: MapVisibilityController
    val firebaseDispatcher: FirebaseMessageDispatcher
    val pageState: PageState
    val scopedJobs: ScopedJobs
    val actionHandler: ActionHandler
    val closeActivity: MutableLiveData<Boolean>
    val alertsManager: AlertsManager
    private val _panelRatio: MutableStateFlow<PanelRatio>
    val panelRatio: StateFlow<PanelRatio>

    // What the screen's activity and fragments read and set
    val liveDataHolder: LiveDataHolder
        get() = fileOpenedSender

    /** The kind of screen (set by the activity); the display state follows it. */
    var activityType: ActivityType = ActivityType.UNSPECIFIED
        set(value) {
            field = value
            displayState.activityType = value
            timetableState.integratedXml.value = value == ActivityType.INTEGRATED
        }

    /** The train the screen was opened for; set once, so a recreated activity keeps its state. */
    var xmlData: IntentXmlData? = null
        set(value) {
            field = value
            if (value != null) intentData = value
        }

    val repository: IETDRepository
        get() = etdRepository

    val settingsHolder: StartModeSettings
        get() = settingsStartMode

    val preferences = ScreenPreferences(context)
    val visualPreferences = VisualPreferences(context)

    /** Seconds to the next departure. */
    val countdownState
        get() = fileOpenedSender.countdown

    /** The refresh pulse, started once the train is opened. */
    val timerController: PulseManager
        get() = pulseManager

    /** Sends the position notifications of an online D3 train; made by the activity when needed. */
    var notificationSender: NotificationSender? = null

    /** Set when the driver leaves the train, so no repeated registration is sent any more. */
    var lockSendRepeatRegistration = false

    /** A screenshot was taken for a bug report; returned to the main screen when leaving. */
    var screenshot = false

    /** The SR70 code of the station the SPO list is filtered by (null: none). */
    val filterSR70 = MutableLiveData<String?>()

    fun getState(): IntentXmlData = intentData

    /** The activity's view events: the timetable expanded to the whole screen, the soft keyboard shown. */
    class ViewEvents {
        val isExpanded = MutableLiveData<Boolean>()
        val keypadEvent = MutableLiveData<Boolean>()
    }

    val viewEvents = ViewEvents()

    /** The header's data and the loading state the activity follows with its progress dialog. */
    class StateHolder {
        val headerData = MutableLiveData<HeaderData>()
        val delayData = MutableLiveData<Delay>()
        val stateFlow = MutableStateFlow(false)
    }

    val stateHolder = StateHolder()

    /** The dialog asking whether the driver leaves the train earlier (continue or log out). */
    class LogEarlierState {
        val showDialog = MutableStateFlow(false)
    }

    val logEarlierState = LogEarlierState()

    /** Fetches all trains for the map while a train is watched ("cinema"). */
    var cinemaController: CinemaController? = null

    /** Registers the driver for the online train, so push messages about it reach this device. */
    val registrationController = RegistrationManager(etdRepository)

    /** The list/side panel split the activity lays out. */
    val ratioFlow: StateFlow<PanelRatio>
        get() = panelRatio

    /** Applies an SPO filter to the timetable's SPO rows (the midnight dialog's TOMORROW). */
    fun applyFilter(filterType: FilterType) {
        setAvailableFilterType(filterType)
    }

    /** The opened train (its transport id goes with the notification status). */
    fun currentRide(): IntentXmlData = intentData

    /** The last GPS step of the ride, null before the second fix. */
    val rideData: RideData?
        get() = rideController.rideStateData.value

    /** The screen is in the foreground (cleared when the app goes to the background). */
    var isInForeground = false

    /** With this set the notification status stays active while the app is in the background. */
    var keepNotificationActive = false

    /** The opened train's state that the XML screen's parts share. */
    val trainInfo = TrainInfoState()

    /** The day the SPO dialog's records are valid for (SpoLambdaHost case 0): the train's departure, once it is opened. */
    @JvmField val timeHolder = TimeHolder()
    /** Whether the SPO panel shows its records (SpoLambdaHost case 1): once the train is loaded. */
    @JvmField val displayHolder = DisplayHolder()

    class TimeHolder {
        @JvmField val timeFlow = kotlinx.coroutines.flow.MutableStateFlow(System.currentTimeMillis())
    }

    class DisplayHolder {
        @JvmField val visibleFlow = kotlinx.coroutines.flow.MutableStateFlow(false)
    }

    /** Whether the timetable menu (ContentLambda kind 4) takes taps; nothing in the app disables it. */
    @JvmField val status = MenuStatus()
    /** The menu's SPO filter switch (ContentLambda kind 4); nothing in the app switches it on. */
    @JvmField val filterState = FilterSwitch()

    class MenuStatus {
        @JvmField val enabled = kotlinx.coroutines.flow.MutableStateFlow(true)
    }

    class FilterSwitch {
        @JvmField val enabled = MutableLiveData(false)
    }

    // What HeaderFragment observes and sets: the header's state, its speed, the track choice and
    // the connection status.
    val mainState = cz.melterel.etd.xmlttp.fragments.header.HeaderMainState()
    val deviceHolder = cz.melterel.etd.xmlttp.fragments.header.HeaderDeviceHolder()
    val connectionStatus = MutableLiveData<Boolean>()
    fun selectTrack(trackId: Int) = railwayDataModel.selectTrack(trackId)
    fun setConnectionStatus(connected: Boolean) {
        connectionStatus.value = connected
    }

    // What JalvoTroFragmentV2 observes (graphState) and asks for when SPO is selected in the side
    // panel (fitTrackGraph, fitTrackSchema).
    val graphState = app.railway.TrackGraphState()
    /** The ride's events and SPO records the reversed side panel (JalvoTroReverseFragment) observes. */
    val railway by lazy { app.railway.RailwayEvents(uiState, liveDataHolder.rows) }
    /** The stores AlertObserver's second kind reads (reading the store is all it does). */
    class Components(val store: SettingsStore)
    val components by lazy { Components(settingsStore) }
    val spoViewModel = app.railway.SpoRecordsEvents()
    fun fitTrackGraph(enabled: Boolean) {
        graphState.graphFitted.value = enabled
    }
    fun fitTrackSchema() {
        graphState.schemaFitRequests.value = (graphState.schemaFitRequests.value ?: 0) + 1
    }

    /** The server refused the user's session (HTTP 401): true, then false, one event. */
    val unauthorizedEvent = MutableLiveData<Boolean>()

    /** The server refused the notification status: no more status updates are sent for this ride. */
    fun onNotificationStatusError() {
        Logger.i(TAG, "notification status refused, stopping status updates")
        notificationSender = null
    }

    fun updateFilterType(filterType: FilterType) {
        setAvailableFilterType(filterType)
    }

    /** One refresh: the trains near the own one are fetched with the own last position. */
    fun onPulse() {
        val location = fileOpenedSender.positionEvent.value ?: return
        // the own position the oncoming trains' distances are measured from (nothing else sets it)
        distanceRailwayController.myLocation = location.location
        trainSyncController.sync(location.location, intentData.sr70, false, location.speed.toLong())
    }

    /**
     * Loads the train's timetable into the railway model and starts following it: the GPS updates
     * (when the start mode is GPS) and the refresh pulse.
     */
    suspend fun initTrain(isNotTablet: Boolean) {
        val data = xmlData ?: return
        Logger.i(TAG, "initTrain ${data.trainNumber} file ${data.fileName} phone: $isNotTablet")
        trainInfo.transportId = data.trainTranspordID
        trainInfo.d3 = data.isD3
        try {
            railwayDataModel.loadTimetable(
                data.fileName, data.sr70, emptyList(), railwayDataModel.speedometerType, activityType,
                data.readOnly, data.filterType, data.isMidnight, data.departureTime
            )
            fileOpenedSender.isTrainLoaded.postValue(true)
            timeHolder.timeFlow.value = data.departureTime
            displayHolder.visibleFlow.value = true
        } catch (e: Exception) {
            Logger.e(TAG, "loading the timetable failed: ${e.message}")
            fileOpenedSender.showDialog.postValue("Chyba při získávání dat")
        }
        if (fileOpenedSender.currentModeLiveData.value == LocationSource.GPS) {
            rideController.startGpsUpdates()
        }
        pulseManager.start(pulseManager.hurryUp.value == true)
    }

    init {
        settingsProvider = SettingsProvider(context, etdRepository)
        isFirstStart = true
        trainList = ArrayList()
        // SupervisorJob keeps one failing child, such as a delay send, from cancelling the rest of
        // mainScope. This scope is separate from viewModelScope.
        mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        pulseManager = PulseManager(this)
        distanceRailwayController = DistanceRailwayController()
        // A missing preference counts as auditor, because the default is true.
        isAuditor = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
            .getBoolean("isAuditor", true)
        fileOpenedSender = LiveDataHolder()
        settingsProvider.appSettings
        settingsProvider.appSettings
        viewModelScope.launch { settingsStartMode.load() }
        Log.d("MainXMLTTPViewModel", "Init")
        viewModelScope.launch { spoCheckedRepository.load() }
        settingsProvider.sessionSettings.refresh()

        // ETCS sync is on unless allow_etcs is stored as false. When it is off the controller is
        // null, so callers must check it.
        etcsSyncController =
            if (settingsProvider.generalSettings.prefs
                    .getBoolean(
                        ALLOW_ETCS_PREF,
                        true
                    )
            ) {
                EtcsSyncController(
                    mETCSRepository,
                    pdfFileStorageController,
                    viewModelScope
                )
            } else {
                null
            }
        // The tunnel controller and RailwayDataModel are given this one LIDAR instance.
        tunnelSource = TunnelRideController.LIDAR()
        tunnelRideController = TunnelRideController(tunnelSource, this)
        settingsStore = SettingsStore(context)
        applicationSettingsProvider = SettingsProvider(context.applicationContext, etdRepository)
        val rideNotifier = RideNotifier(context)
        rideMode = RideMode.UNSPECIFIED
        rideController = RideController(
            gpsLocationUpdater,
            this
        )
        // The GPS box's positions (GPSCOM records them in the location hub) go to the ride beside the phone's, which
        // RideController prefers for 3 s.
        viewModelScope.launch { locationSharedManager.locationStore.last.filterNotNull().collect { rideController.onLocationChanged(it) } }
        trainSyncController = TrainSyncController(etdRepository, this)
        recentItems = RecentItems(4)
        recordsLoader = TrainRecordsLoader(etdRepository)
        actionDispatcher = ActionDispatcher { this }
        railwayDataModel = RailwayDataModel(
            repositories.fileXmlRepository,
            repositories.imagesRepository,
            context.applicationContext,
            fileOpenedSender,
            rideNotifier,
            tunnelSource,
            spoCancelled,
            this
        )
        // The guard keeps the tunnel controller in the listener list only once, so one event does
        // not reach it twice.
        if (!railwayDataModel.listeners.contains(tunnelRideController)) {
            railwayDataModel.listeners.add(tunnelRideController)
        }
        mapDefaults = MapVisibilityController.Default()
        mapVisibilityController = MapVisibilityController(mapDefaults)
        firebaseDispatcher = FirebaseMessageDispatcher(this)
        pageState = PageState().apply {
            items = emptyList()
            title = ""
        }
        scopedJobs = ScopedJobs(viewModelScope)
        actionHandler = ActionHandler(this)
        closeActivity = MutableLiveData()
        // Reuses the process-wide AlertsManager if one exists; only the first view model creates
        // it. Its listener is then rebound to this instance.
        alertsManager = AlertsManager.instance
            ?: AlertsManager(etdRepository).also { AlertsManager.instance = it }
        alertsManager.listener = this

        val modePanel = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
            .getInt("sort_type_panel", 1)
        Logger.i(StationsTheme, "getting sort mode panel: $modePanel")
        // A stored 0 means ascending. Any other value, including the default 1, means descending.
        val sortOrder = if (modePanel == 0) SortOrder.ASC else SortOrder.DSC
        fileOpenedSender.sortAscending.value = sortOrder == SortOrder.ASC
        MutableSharedFlow<Unit>().asSharedFlow()
        _panelRatio = MutableStateFlow(PanelRatio.RATIO_50_50)
        panelRatio = _panelRatio
    }

    override fun onRideEvent(event: RideEvent) {
        when (event) {
            is PositionEvent -> fileOpenedSender.positionEvent.value = event
            is TrainUpdateEvent -> {
                val currentTimeMillis = System.currentTimeMillis()
                val delayMinutes = event.delayMinutes
                // The delay is sent on mainScope, stamped with the time the event was handled.
                mainScope.launch { locationSharedManager.sendDelay(delayMinutes, currentTimeMillis) }
                val position = event.position
                val train = PayloadTrain(
                    TrainMapResponse(
                        position.trainNumber,
                        position.location.longitude,
                        position.location.latitude,
                        System.currentTimeMillis(),
                        position.delay.toString()
                    ),
                    20.0,
                    false,
                    event.isSoundAlert,
                    position.bearing,
                    event.isTracked
                )
                Logger.i(
                    "DistanceRailwayController",
                    "set firebase train called with train " + train.train?.train_number
                )
                val trainNumber = train.train?.train_number
                // Without a train number the distance list is left unchanged.
                if (trainNumber != null) {
                    // Removal drops every entry with this number. A null current list yields an
                    // empty list.
                    val trains: List<PayloadTrain> = if (event.isRemoval) {
                        distanceRailwayController.trains
                            ?.filter { it.train?.train_number != trainNumber }
                            ?: emptyList()
                    } else {
                        // A known train is replaced in place, which keeps the order; an unknown
                        // one is appended. For example, [A, B] updated with B gives [A, B'], and
                        // then C gives [A, B', C].
                        val current = distanceRailwayController.trains
                        if (current != null && current.any { it.train?.train_number == trainNumber }) {
                            // replace the already known train with the new position
                            distanceRailwayController.trains
                                ?.map { if (it.train?.train_number == trainNumber) train else it }
                                ?: listOf(train)
                        } else {
                            (distanceRailwayController.trains ?: emptyList()) + train
                        }
                    }
                    distanceRailwayController.showTrains(trains)
                }

                val location = position.location
                val mapTrain = PayloadTrain(
                    TrainMapResponse(
                        position.trainNumber,
                        location.longitude,
                        location.latitude,
                        System.currentTimeMillis(),
                        position.delay.toString()
                    ),
                    20.0,
                    false,
                    event.isSoundAlert,
                    position.bearing,
                    event.isTracked
                )
                // The map layers receive only this single train, not the full list.
                val mapTrains = listOf(mapTrain)
                mapVisibilityController.trainLayer.update(mapTrains)
                mapVisibilityController.labelLayer.update(mapTrains)
                val trainDisplayController = mapVisibilityController.trainDisplayController
                val existing = trainDisplayController.trains.firstOrNull {
                    it.train?.train_number == mapTrain.train?.train_number
                }
                // Removing the existing entry first stops an update from adding a second entry for
                // the same train. On removal the display refreshes without re-adding it; a removal
                // of a train not in the list changes nothing.
                if (existing != null) {
                    Log.d("TrainDisplayController", "Train already in list - removing")
                    trainDisplayController.trains.remove(existing)
                    if (event.isRemoval) {
                        trainDisplayController.refresh()
                        return
                    }
                }
                if (event.isRemoval) return
                Log.d("TrainDisplayController", "adding train to list")
                trainDisplayController.trains.add(mapTrain)
                trainDisplayController.refresh()
            }
            is IdleEvent -> Unit
        }
    }

    /**
     * Push messages: an unregistration closes the timetable as a failed registration does, a header
     * notification shows over the header's top line, and a train's move goes to the map and the
     * oncoming trains as a ride's train update (a pushed move carries no delay).
     */
    override fun onMessage(message: app.railway.Task) {
        when (message) {
            is app.railway.UnregisterMessage -> closeActivity.postValue(true)
            is app.railway.UIHeaderNotificationMessage ->
                trainInfo.zobVvNotification.postValue(app.evmerio.widgets.HeaderFirebaseMessage(message))
            is app.railway.MoveMessage -> {
                val train = message.mapData
                val location = android.location.Location("firebase").apply {
                    latitude = train.location.latitude
                    longitude = train.location.longitude
                }
                onRideEvent(TrainUpdateEvent(TrainPosition(train.driverIc, location, train.trainNumber, train.rotation),
                    0, message.soundEnabled, message.showMap, message.delete))
            }
        }
    }

    override fun onFirebaseMessage(type: FirebaseMessageType?, intent: Intent) {
        firebaseDispatcher.dispatch(type, intent)
    }

    override fun onRegistrationResult(code: Int, message: String?, success: Boolean, isRetry: Boolean) {
        // On failure the activity is asked to close through closeActivity; on success nothing
        // happens.
        if (!success) {
            Logger.i("XMLVM", "send registration failed sending msg to activity to close")
            closeActivity.postValue(true)
            closeActivity.postValue(true)
        }
        connectionMonitor.onRegistrationResult(success, message)
    }

    fun selectRow(index: Int) {
        // Selecting the row that is already selected does nothing, so showRow runs only on a
        // change.
        if (index != railwayDataModel.state.selectedRow) {
            railwayDataModel.state.selectedRow = index
            railwayDataModel.showRow(index)
        }
    }

    fun requestTrainData() {
        // While the flag is set no load is started. Otherwise the loader runs on mainScope.
        if (isTrainDataRequested) {
            return
        }
        mainScope.launch { recordsLoader.load() }
    }

    fun setAvailableFilterType(filterType: FilterType) {
        Log.d("filtertest", "setAvailableFilterType: $filterType")
        Log.d("filtertest", "setAvailableFilterType in dispatchers: $filterType")
        fileOpenedSender.availableFilterType.value = filterType
    }

    fun applyTimetable(data: TimetableData) {
        railwayDataModel.state.station = data.station
        val parallelTracks = data.track.parallelTracks
        val tracksLiveData = fileOpenedSender.parallelTracks
        // Compared as sets, so order or duplicates alone do not trigger an update: [2, 1] against
        // [1, 2] leaves the value as it is. A null current value always updates.
        if (tracksLiveData.value?.toSet() != parallelTracks.toSet()) {
            tracksLiveData.value = parallelTracks
        }
    }

    fun setSectionItems(list: List<Any>) {
        fileOpenedSender.sectionItems.value = list
    }

    fun updateTrains(list: List<PayloadTrain>) {
        // A non-empty list is shown. An empty list instead sets the stored trains and their
        // LiveData to null.
        if (list.isNotEmpty()) {
            distanceRailwayController.showTrains(list)
        }
        if (list.isEmpty()) {
            Log.d("DistanceRailwayController", "clear")
            distanceRailwayController.trains = null
            distanceRailwayController.trainsLiveData.value = null
        }
        mapVisibilityController.trainLayer.update(list)
        val soundAlertController = mapVisibilityController.soundAlertController
        val alertTrains = list.filter { it.sound_alert_enabled == true }
        soundAlertController.alertTrains = alertTrains
        val hasAlertTrains = alertTrains.isNotEmpty()
        // the alert is active while some alerting train is not among the known ones
        val hasNewAlertTrain = soundAlertController.alertTrains.any { train ->
            soundAlertController.knownTrains.none {
                it.train?.train_number == train.train?.train_number
            }
        }
        // For example, with known [A], alert trains [A] give false and alert trains [A, B] give
        // true. An empty alert list is always false.
        soundAlertController.isAlertActive.value = hasNewAlertTrain && hasAlertTrains
        val trainDisplayController = mapVisibilityController.trainDisplayController
        // onRideEvent removes and adds entries on this list, so it must be a mutable copy rather
        // than the caller's list.
        trainDisplayController.trains = ArrayList(list)
        trainDisplayController.refresh()
        mapVisibilityController.labelLayer.update(list)
    }

    override fun onCleared() {
        super.onCleared()
        Logger.i(TAG, "on cleared called")
        rideController.stop()
        // Cancelling the sync job stops further train updates from arriving after the view model
        // is gone.
        trainSyncController.syncJob.cancel(null)
        // postValue can be called from any thread, unlike setting the value directly.
        mapVisibilityController.trainLayer.isVisible.postValue(false)
        val pulseController = pulseManager.pulseController
        // A failure while cancelling the timer is only logged and does not stop the cleanup. The
        // listener is cleared in either case.
        try {
            if (pulseController.isRunning) {
                pulseController.timer.cancel()
                pulseController.isRunning = false
            }
        } catch (e: Exception) {
            Log.d("PulseController", "stopPulse failed: " + e.message)
            e.printStackTrace()
        }
        pulseController.listener = null
        intentData.isOffline
    }

    // What RideController, TunnelRideController and GpsDelayCalculator read from the view model.
    val uiState = app.railway.RideUiState()
    val gpsDelayCalculator = app.station.GpsDelayCalculator(app.xmlttp.ResponseCallback(this))
    val coroutineScope: CoroutineScope
        get() = viewModelScope
    val stationPassingController = app.railway.StationPassingController(uiState)
    val settingsManager = app.railway.RideSettingsManager(context.applicationContext)
    val d3LocationController = app.railway.D3LocationController()
    val gpsStatusBox = app.railway.GpsStatusBox()
    val positionNotifier = app.railway.PositionNotifier()
    var stationRemoteDataController: app.notification.StationDataManager? = null
    val rideTracker = app.railway.RideTracker()
    val trainsController = app.railway.TrainsController()
    /** Positions estimated in a tunnel go through the ride like GPS fixes. */
    val locationReceiver = app.railway.LocationReceiver { rideController.onLocationChanged(it) }

    fun onApproachingItem(item: app.ui.station.StationItemBase) {
        uiState.approachingItem.value = item
    }

    /** The panel split chosen in the section dialog. */
    fun selectPanelRatio(ratio: PanelRatio) {
        _panelRatio.value = ratio
    }

    // What RailwayDataModel reads from the view model.
    val dataModel: RailwayDataModel
        get() = railwayDataModel
    val pointController = app.railway.PointController()
    val sectionController = app.railway.SectionController()
    val profileController = app.railway.ProfileController()
    val stationListController = app.railway.StationListController()
    val screenState = app.railway.RouteScreenState()
    val appSettings = app.railway.AppSettings(context.applicationContext)
    var wasEnhanced = false
    var versionTime = 0L

    /** While a ride is tracked, each position is shared through the location hub. */
    suspend fun updateRide(location: android.location.Location) {
        locationSharedManager.channel.emit(location)
    }

    // What the timetable headers (HeaderTopLineFragment, HeaderFragmentNormal) read and set.
    val speedometerTypeLiveData = MutableLiveData<app.ui.station.SpeedometerType>()
    val speedometerState = app.railway.SpeedometerState()
    val changeGpsState: trackstate.UpdatableLiveData<Unit>? = trackstate.UpdatableLiveData()
    val updateViews: trackstate.UpdatableLiveData<Unit>? = trackstate.UpdatableLiveData()
    val changeEra: trackstate.UpdatableLiveData<Unit>? = trackstate.UpdatableLiveData()
    /** The manual position on the route; the header's reset button sets it back to 0. */
    var currentPosition = 0f

    // For XMLFragment: the ride's state its observers read, the connection of this ride, the
    // train the dialogs are for, and the tunnel button.
    val trainState = XmlTrainState(uiState).also {
        // The row list's stored order (sort_type), as XmlFragmentViewModel's viewState starts with.
        it.sortOrder.value = app.prefs.SortSettings(context).getSortMode()
    }
    /** The state the fragment's own view model shares with this activity-scoped one. */
    val sharedData: XmlTrainState get() = trainState
    val connectionMonitor = ConnectionMonitor()

    fun currentTrain(): TrainInfoState = trainInfo

    /** The refresh changes that open the train documents dialog (XMLFragment.collectTrainDocs). */
    class TrainDocsSource {
        val refreshChangeFlow = kotlinx.coroutines.flow.MutableSharedFlow<Long>()
        /** The railway's picture-state items (UiActionHandler kind 11, from JalvoTroReverseFragment). */
        val items = MutableLiveData<List<Any?>>()
    }

    val dataSource = TrainDocsSource()

    /** The header's "ZOBRAZIT SEZNAM" button (MultiActionClickListener 1): a refresh change opens the train dialog. */
    suspend fun showTrainList() {
        dataSource.refreshChangeFlow.emit(System.currentTimeMillis())
    }

    /** Whether the tunnel ride's poller is paused by the tunnel button (MultiActionClickListener 3). */
    val tunnelPaused = MutableLiveData<Boolean>()

    /** The tunnel button: enters the tunnel ride when not in a tunnel, leaves it otherwise. */
    fun toggleTunnel() {
        tunnelRideController.setInTunnel(uiState.isInTunnel.value != true)
    }

    // For XmlFragmentUiHandler (the row hand-off and the timetable menu): the opened file, the
    // timetable's state, the report obligations, the settings it reads, whether the file is the
    // enriched one (autoMode) and its version (receivedRowsCount), the refresh pulse and the start mode.
    val file: IntentXmlData? get() = xmlData
    fun requireFile(): IntentXmlData = checkNotNull(xmlData)
    val timetableState = TimetableState(fileOpenedSender, trainState)
    val reportObligationState = ReportObligationState(fileOpenedSender, this)
    val xmlSettings = XmlSettings(preferences, reportObligationState, fileOpenedSender)
    val autoMode: Boolean get() = wasEnhanced
    val receivedRowsCount: Long? get() = versionTime
    val hurryUpMode: PulseManager get() = pulseManager
    val refreshTimer: PulseManager? get() = pulseManager
    val startModeSettings = startmode.StartModeSettings(fileOpenedSender.mode)

}

private const val StationsTheme = "stgSortPanel"
private const val TAG = "MainViewModel"
private const val ALLOW_ETCS_PREF = "allow_etcs"
