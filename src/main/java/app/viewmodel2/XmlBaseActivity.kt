/*
 * Base screen for the XML activities. It wires Hilt's component manager and view-model factory,
 * then in onCreate fills the main, SPO and location view models once from the intent's
 * IntentXmlData, starts their loads on viewModelScope and observes their LiveData and flows with
 * this activity as owner. View models from viewModels() keep their state across recreate(), so
 * each one-time setup is guarded by a field (xmlData, intentData, dataLoaded, loaded) that is only
 * null or false on first creation. Back, rotation and intent handling update mainViewModel's
 * liveDataHolder, and onDestroy releases the sound players and removes the observers added in
 * onCreate.
 */
package app.viewmodel2

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.EtdApp
import cz.melterel.etd.bluetooth.garmin.GPSCOMViewModel
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.model.IntentXmlData
import cz.melterel.etd.xmlttp.model.XmlDisplayMode
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import app.station.IntentHandler
import app.railway.ActivityType
import app.bluetooth.BluetoothUi
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.ui.station.DisplaySettings
import app.ui.station.MobileDisplayMode
import app.search.ScreenSize
import app.search.ThemeStateCallback
import app.search.ViewEventHandler
import app.glue.ContextTarget as AdapterBridge
import app.gps2.FirebaseMsgReceiver
import textsize.TextSize
import nightmode.NightModeState
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.io.ProtoBuffer
import app.notification.NotificationSender
import app.notification.ViewModelLifecycleObserver
import app.pdf.PdfErrorHandler
import app.zob.ZobStateListener
import app.zob.ZobTracker
import app.rotation.RotationAware
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.sound.SoundSpeaker
import app.cinema.CinemaController
import app.restore.CinemaRestorer
import app.viewmodel2.ActivityStoreAccessor
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.events.AppEventCallback
import app.dialogs.DismissCallback
import app.dialogs.KeypadEventCallback
import app.prompts.ShowDialogCallback
import app.trains.TrainLoadedCallback
import app.trains.ExpandedCallback
import app.trains.TestingViewCallback
import kotlinx.coroutines.launch
import app.prefs.currentMode
import app.prefs.mode
import app.prefs.size
import org.osmdroid.config.Configuration

/**
 * Subclasses supply onLayoutReady and may extend onCreate; onBackPressed, onResume, onDestroy,
 * handleIntent and handleRotation are final here.
 */
abstract class XmlBaseActivity :
    AppCompatActivity(), PdfErrorHandler, ZobStateListener, RotationAware, IntentHandler,
    GeneratedComponentManager<Any> {

    /**
     * Monitor used only by componentManagerInstance for its double-checked creation.
     */
    val lock = Any()

    init {
        // Registered in the constructor so the listener is in place before the context becomes
        // available during onCreate.
        addOnContextAvailableListener(ContextAvailableCallback(this, 0))
    }

    /**
     * These delegates are lazy: the first read creates the view model through
     * defaultViewModelProviderFactory below, and onCreate first reads one only after onCreateBase
     * has prepared the saved-state holder.
     */
    val appViewModel: PriveLorListener by viewModels()

    val mainViewModel: MainXMLTTPViewModel by viewModels()

    val gpsViewModel: GPSCOMViewModel by viewModels()

    val spoXmlViewModel: SPOXMLViewModel by viewModels()

    val spoLocationsViewModel: SPOCurrentByLocationsViewModel by viewModels()

    /**
     * Set in onCreate; while null, handleRotation writes false to rotationState and leaves the
     * default night mode unchanged.
     */
    var status: NightModeState? = null

    var zobTracker: ZobTracker? = null

    /**
     * Volatile so a thread taking the unlocked fast path in componentManagerInstance sees a fully
     * assigned manager.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    var alertDialog: AlertDialog? = null

    var progressDialog: AlertDialog? = null

    var statusHelper: AdapterBridge? = null

    var screenLockObserver: FirebaseMsgReceiver? = null

    var soundSpeaker: SoundSpeaker? = null

    /**
     * Only set when the application is itself a GeneratedComponentManager; onDestroyBase clears
     * it.
     */
    var protoWriter: SavedStateHandleHolder? = null

    var protoBuffer: ProtoBuffer? = null

    /** The map's opener and closer (SwitchCallback2 kind 1); null while the screen has no map. */
    var lifecycleHolder: UIMapOpenerCloser? = null

    /**
     * Double-checked locking: the first caller creates the manager under lock, and a second caller
     * racing it finds it non-null inside the block and keeps the same instance.
     */
    fun componentManagerInstance(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Every generated-component request goes through the one lazily created manager, so all
     * callers share one component.
     */
    final override fun generatedComponent(): Any = componentManagerInstance().generatedComponent()

    /**
     * The intent is started first; zobOpen becomes true synchronously, so observers of
     * liveDataHolder see it on their next dispatch.
     */
    final override fun handleIntent(intent: Intent) {
        startActivity(intent)
        zobTracker?.log("isZobOpen is set to: true")
        mainViewModel.liveDataHolder.zobOpen.value = true
    }

    /**
     * recreate() only schedules the rebuild, so the writes below still land in mainViewModel,
     * which survives it. Example: nightMode() returns 2 -> rotationState true; any other value ->
     * false.
     */
    final override fun handleRotation() {
        recreate()
        val model = mainViewModel
        val c = status
        val z = c != null && c.nightMode() == 2
        model.liveDataHolder.rotationState.value = z
        val c1 = status
        if (c1 != null) {
            AppCompatDelegate.setDefaultNightMode(c1.nightMode())
        }
    }

    abstract fun onLayoutReady()

    /**
     * Asks for confirmation only when all three hold: display mode NORMAL, isD3 exactly true and
     * isOffline exactly false. A null isD3 or isOffline counts as not matching and goes straight
     * to the plain exit below.
     */
    final override fun onBackPressed() {
        val s1 = mainViewModel.displayState
        val z = (s1.displayMode() == XmlDisplayMode.NORMAL)
        val isD3 = s1.isD3
        val isOffline = s1.isOffline
        val d3 = isD3 == true
        val online = isOffline == false
        if (z && d3 && online) {
            val builder = AlertDialogBuilder(this)
            // The message names the current train number from getState(); only the positive "Ano"
            // button is set, so a dismissed dialog leaves the activity open.
            builder.setMessage("Chcete se odhlásit z vlaku " + mainViewModel.getState().trainNumber + "?")
            builder.setPositiveButton(
                "Ano",
                DialogInterface.OnClickListener { dialog, which ->
                    mainViewModel.lockSendRepeatRegistration = true
                    Logger.i("ViewModel", "lockSendRepeatRegistration set to: true")
                    val intent = Intent()
                    // The screenshot travels back to the caller in both exit paths.
                    intent.putExtra("screenshot", mainViewModel.screenshot)
                    setResult(-1, intent)
                    // Reaches the inherited back handling from inside the listener through the
                    // private helper.
                    superOnBackPressed()
                    dialog.dismiss()
                }
            )
            builder.create().show()
            return
        }
        val intent = Intent()
        intent.putExtra("screenshot", mainViewModel.screenshot)
        setResult(-1, intent)
        super.onBackPressed()
    }

    /**
     * Lets the dialog listener call the superclass back handling, skipping this class's own
     * override.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        // Must run first: it calls super.onCreate and prepares the saved-state holder before any
        // view model is read.
        onCreateBase(bundle)
        val data = app.intent.ApiCompat.getIntentXmlData(intent) as IntentXmlData
        val model = mainViewModel
        // Chosen by the runtime class's simple name, so renaming a subclass changes its type.
        // Example: "XmlTTPActivity" gives SIDE_PANEL, any unlisted subclass gives NORMAL_XML.
        model.activityType = when {
            javaClass.simpleName == "XMLIntegratedTTPActivity" -> {
                ActivityType.INTEGRATED
            }
            javaClass.simpleName == "XmlTTPActivity" -> ActivityType.SIDE_PANEL
            else -> ActivityType.NORMAL_XML
        }
        Logger.i(
            "XMLBaseActivity",
            "creating with type: " + mainViewModel.activityType + " name: " + javaClass.simpleName + " - " + data.filterType
        )
        val model1 = mainViewModel
        // xmlData is null only on the first creation of this view model; after recreate() this
        // whole block is skipped.
        if (model1.xmlData == null) {
            model1.updateFilterType(data.filterType)
            val validForDay = data.validForDay
            val events = model1.liveDataHolder
            // validForDay is set synchronously, while mode and intentData are posted and reach
            // observers later on the main thread.
            events.validForDay.value = validForDay
            val startMode = data.getStartMode(
                model1.settingsHolder.currentMode(),
                model1.activityType
            )
            events.mode.postValue(startMode)
            events.intentData.postValue(data)
            model1.xmlData = data
            val repo: IETDRepository = model1.repository
            // Cinema mode builds a CinemaController on the view model's scope and launches a
            // restore there, so the restore outlives activity recreation.
            if (data.cinemaStatus) {
                Logger.i(
                    "ViewModel",
                    "is cinema status - initializa sending get all train requtests"
                )
                model1.cinemaController = CinemaController(repo, model1.viewModelScope, model1)
                val restorer = CinemaRestorer()
                restorer.registrationController = model1.registrationController
                Logger.i("CinemaRestorer", "Init")
                model1.viewModelScope.launch { restorer.restore() }
            }
            // Copies intent and preference values into displayState once, so later reads do not
            // depend on the intent.
            val a1 = model1.preferences.highlightState.value.isHighlightEnabled()
            val s1 = model1.displayState
            s1.highlight = a1
            s1.countdownState = model1.countdownState
            data.trainNumber
            s1.paIdent = data.paIdent
            s1.isOffline = data.isOffline
            s1.cinemaStatus = data.cinemaStatus
            data.driverId
            s1.readOnly = data.readOnly
            s1.isD3 = data.isD3
            s1.fileName = data.fileName
            s1.trainTranspordID = data.trainTranspordID
            data.sr70
            s1.isMidnight = data.isMidnight
            val visualPreferences = model1.visualPreferences
            val isPdf = visualPreferences.visualSettingsState.value.mode() == MobileDisplayMode.PDF
            val isLarge = visualPreferences.textSizeState.value.size() == TextSize.LARGE
            // Example: PDF visual mode with LARGE text gives DisplaySettings(true, true); any
            // other mode or size gives false in that slot.
            s1.mobileDisplayMode = DisplaySettings(isPdf, isLarge)
            if (s1.needsNotifications()) {
                val f = s1.isD3
                val z4 = f != null && f
                // A null isD3 passes false to the sender.
                model1.notificationSender = NotificationSender(repo, model1, z4)
            }
            // Started once per view model, inside the guard.
            model1.timerController.start()
        }
        val r1 = spoXmlViewModel
        val value = r1
        // First creation only: stores the intent data and launches loadFilterType.
        if (value.intentData == null) {
            value.intentData = data
            value.filterTypeView.value = data.filterType
            value.lastFilter = data.trainTranspordID
            value.viewModelScope.launch { value.loadFilterType(data) }
        }
        EtdApp.isDebug
        val value1 = spoXmlViewModel
        val fileName = data.fileName
        val midnight = data.isMidnight
        val departureTime = data.departureTime
        // Updated on every creation, even when records are already loaded.
        value1.cancelledFlag = midnight
        if (!value1.dataLoaded) {
            value1.viewModelScope.launch {
                value1.loadRecords(fileName, midnight, departureTime)
            }
        }
        val value2 = spoLocationsViewModel
        val fileName1 = data.fileName
        val departureTime1 = data.departureTime
        val filterType1 = data.filterType
        val midnight1 = data.isMidnight
        // Departure time and midnight flag go into spoDataBuilder before loadCurrentSpo is
        // launched.
        if (!value2.loaded) {
            val l = departureTime1
            val spoData = value2.spoDataBuilder
            spoData.departureTime = l
            spoData.midnight = midnight1
            value2.viewModelScope.launch {
                value2.loadCurrentSpo(filterType1, fileName1, departureTime1)
            }
        }
        Log.d("filtertest", "setAvailableFilterType will be called with: " + data.filterType)
        val model2 = mainViewModel
        val i0 = BluetoothUi.isNotTablet(this)
        // Unlike the blocks above, initTrain is launched on every creation, including after
        // recreate().
        model2.viewModelScope.launch { model2.initTrain(i0) }
        window.addFlags(128)
        if (BluetoothUi.getDeviceSizeClass(this) === ScreenSize.NORMAL) {
            requestedOrientation = 0
        }
        applySystemBarColors(this)
        val model3 = mainViewModel
        lifecycle.addObserver(ViewModelLifecycleObserver(model3))
        soundSpeaker = SoundSpeaker(this)
        // The night mode is read and applied fresh on each creation, and rotationState follows the
        // same rule as in handleRotation.
        val rotation = NightModeState(this)
        status = rotation
        AppCompatDelegate.setDefaultNightMode(rotation.nightMode())
        val model4 = mainViewModel
        val c = status
        val z5 = c != null && c.nightMode() == 2
        model4.liveDataHolder.rotationState.value = z5
        val themeState = mainViewModel.liveDataHolder.themeState
        val themeLiveData = themeState.asLiveData()
        // Each observer below uses this activity as lifecycle owner, so it stops at destroy and is
        // re-added on the next creation.
        val themeCallback = ThemeStateCallback(3, this)
        themeLiveData.observe(this) { themeCallback(it) }
        val appEvents = appViewModel.events
        val appEventCallback = AppEventCallback(3, this)
        appEvents.observe(this) { appEventCallback(it) }
        // Both collectors run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch { collectStateCollection(this@XmlBaseActivity) }
        lifecycleScope.launch { collectFlowCollect(this@XmlBaseActivity) }
        val dismiss = mainViewModel.liveDataHolder.dismiss
        val dismissCallback = DismissCallback(5, this)
        dismiss.observe(this) { dismissCallback(it) }
        val showDialog = mainViewModel.liveDataHolder.showDialog
        val showDialogCallback = ShowDialogCallback(3, this)
        showDialog.observe(this) { showDialogCallback(it) }
        // A timetable without SPO records (LoadRecordsCoroutine sets busyState) shows the notice that the train's SPO were not downloaded.
        val spoMissingCallback = ViewEventHandler(3, this)
        spoXmlViewModel.busyStateView.asLiveData().observe(this) { spoMissingCallback(it) }
        val isTrainLoaded = mainViewModel.liveDataHolder.isTrainLoaded
        val trainLoadedCallback = TrainLoadedCallback(1, this)
        isTrainLoaded.observe(this) { trainLoadedCallback(it) }
        val isExpanded = mainViewModel.viewEvents.isExpanded
        val expandedCallback = ExpandedCallback(1, this)
        isExpanded.observe(this) { expandedCallback(it) }
        val keypadEvent = mainViewModel.viewEvents.keypadEvent
        val keypadEventCallback = KeypadEventCallback(4, this)
        keypadEvent.observe(this) { keypadEventCallback(it) }
        val alertDialogState = mainViewModel.liveDataHolder.alertDialog
        val alertDialogCallback = ActivityStateCallback(this, 1)
        alertDialogState.observe(this) { alertDialogCallback(it) }
        val enableViewForTesting = mainViewModel.liveDataHolder.enableViewForTesting
        val testingViewCallback = TestingViewCallback(3, this)
        enableViewForTesting.observe(this) { testingViewCallback(it) }
        val filterSR70 = mainViewModel.filterSR70
        val filterSR70Callback = ActivityStateCallback(this, 0)
        filterSR70.observe(this) { filterSR70Callback(it) }
        // An unregistration (push message) closes the timetable.
        val closeActivityCallback = SoundSpeakerUpdater(this, 0)
        mainViewModel.closeActivity.observe(this) { closeActivityCallback(it) }
        // Added as a lifecycle observer here and removed again in onDestroy.
        zobTracker = ZobTracker(this, this)
        zobTracker?.let { lifecycle.addObserver(it) }
        // Registered unless both readOnly and cinemaStatus are true. Example: readOnly true with
        // cinemaStatus false still registers it.
        if (mainViewModel.displayState.readOnly == false || mainViewModel.displayState.cinemaStatus == false) {
            screenLockObserver = FirebaseMsgReceiver(this, mainViewModel)
            screenLockObserver?.let { lifecycle.addObserver(it) }
        }
        statusHelper = AdapterBridge(this, 23)
        EtdApp.isDebug
        val holder = mainViewModel.liveDataHolder
        // A pending reset zeroes the countdown once and clears the flag so later creations leave
        // it alone.
        if (holder.resetCountdownPending) {
            holder.countdown.update(0)
            holder.resetCountdownPending = false
        }

        // Without Bluetooth permission isConnected keeps its previous value; otherwise it is true
        // exactly when the connection has a device.
        if (BluetoothUi.hasBluetoothPermissions(this)) {
            val value3 = gpsViewModel
            val b = value3.connection.device() != null
            value3.isConnected.value = b
        }
        // osmdroid's configuration is loaded from this app's private "osmdroid" preferences.
        val configuration = Configuration.getInstance()
        val prefs = getSharedPreferences("osmdroid", MODE_PRIVATE)

        configuration.load(applicationContext, prefs)

        // The trim runs in lifecycleScope and is cancelled if the activity is destroyed first.
        lifecycleScope.launch { TileCacheTrimmer(this@XmlBaseActivity).trim() }
    }

    final override fun onDestroy() {
        // Calls super.onDestroy and clears the saved-state holder before the local cleanup below.
        onDestroyBase()
        Log.d("XMLBaseActivity", "onDestroy called")
        // Both media players are released and their listeners cleared, then the sound table is
        // emptied.
        soundSpeaker?.let {
            val first = it.firstSpeaker
            Logger.i("SoundSpeaker", "destroy invoked")
            Logger.i("SoundSpeaker", "Releasing mediaplayer")
            first.mediaPlayer.release()
            first.listener = null
            val second = it.secondSpeaker
            Logger.i("SoundSpeaker", "destroy invoked")
            Logger.i("SoundSpeaker", "Releasing mediaplayer")
            second.mediaPlayer.release()
            second.listener = null
            it.sounds.clear()
        }
        // Removes the observers onCreate added, so a destroyed activity is not kept referenced by
        // its lifecycle.
        screenLockObserver?.let {
            lifecycle.removeObserver(it)
        }
        zobTracker?.let {
            lifecycle.removeObserver(it)
        }
    }

    final override fun onResume() {
        super.onResume()
        // Logs the open state on each resume without changing zobOpen.
        zobTracker?.log("isZobOpen is set to: true")
    }

    fun onCreateBase(bundle: Bundle?) {
        super.onCreate(bundle)
        // The holder exists only when the application is itself a generated component manager.
        if (application is GeneratedComponentManager<*>) {
            protoWriter = componentManagerInstance().savedStateHandleHolder
            // An invalid holder receives this activity's default creation extras before view
            // models are created from it.
            if (protoWriter!!.isInvalid) {
                protoWriter!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    fun onDestroyBase() {
        super.onDestroy()
        protoWriter?.let {
            it.clear()
        }
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory with Hilt's activity factory, so every viewModels() delegate
        // above is created through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    companion object {
        /** The confirming button of a dialog: closes the dialog, then the activity. */
        fun finishAfterConfirm(activity: XmlBaseActivity, dialog: DialogInterface) {
            // The dialog is dismissed before finish() so it does not outlive the window it was
            // shown on.
            dialog.dismiss()
            activity.finish()
        }
    }
}
