/*
 * Hosts the Compose UI in one AppCompat activity and wires it to the view models, night mode, the
 * connectivity observer and the in-app update flow. onCreate sets the night mode before
 * initializeOnCreate calls super.onCreate, then starts the file download, adds the connectivity
 * observer, registers update result launchers, sets the content and finally checks for an update.
 * View models come from by viewModels through a factory wrapped with the Hilt activity factory,
 * which relies on an ActivityComponentManager created lazily under a lock. onDestroy removes the
 * update listener and clears the saved-state holder that onCreate set up.
 */
package cz.melterel.etd.main_compose

import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import callbacks.AppUpdateInfoCallback
import app.callbacks.SwitchCallback
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult as StartUpdateContract
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult as UpdateContract
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.launch.pictureactivity.InitFileViewModel
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.main_compose.search.OpenXMLViewModel
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import display.NightModeHost
import app.tasks.AppUpdateFailureListener as SharedCallbackHandler
import injection.ContextListener
import nightmode.NightModeState
import results.UpdateResultCallback
import app.settings.SpeedometerStore as SettingsStore
import app.main.compose.AttachmentsList
import ui.InternetConnectionObserver
import ui.UpdateListener
import app.util.AppUtils

/**
 * Implements GeneratedComponentManager itself, so generatedComponent returns the component from
 * its own ActivityComponentManager.
 */
class MainComposeActivity : AppCompatActivity(), NightModeHost, GeneratedComponentManager<Any> {

    /**
     * Added to the lifecycle in onCreate, so it follows this activity's lifecycle events from then
     * on.
     */
    private lateinit var internetConnectionObserver: InternetConnectionObserver
    lateinit var nightMode: NightModeState

    /**
     * lateinit, assigned only in checkForAppUpdate at the end of onCreate.
     */
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Held with a star type and cast in activityResultLauncherUpdate; reading that property before
     * onCreate assigns this field throws UninitializedPropertyAccessException.
     */
    private lateinit var updateResultLauncher: ActivityResultLauncher<*>

    /**
     * Volatile so the double-checked null test in componentManager sees a manager written by
     * another thread.
     */
    @Volatile
    private var generatedComponentManager: ActivityComponentManager? = null
    private val generatedComponentLock = Any()
    var injected = false

    /**
     * Set in initializeOnCreate only when the application is a GeneratedComponentManager;
     * otherwise it stays null and onDestroy skips the clear.
     */
    private var dialogHost: SavedStateHandleHolder? = null

    init {
        // Added in the constructor so the listener is in place before the context becomes
        // available, which happens inside the super.onCreate call in initializeOnCreate.
        addOnContextAvailableListener(ContextListener(this, 2))
    }

    /**
     * Each view model is created on first access through defaultViewModelProviderFactory below,
     * and is kept across configuration changes.
     */
    private val sharedViewModel: SharedViewModel by viewModels()
    private val settingsViewModel: SettingsFragmentViewModel by viewModels()
    private val searchViewModel: SearchFragmentViewModel by viewModels()
    private val adminViewModel: AdminViewModel by viewModels()
    private val openXmlViewModel: OpenXMLViewModel by viewModels()
    private val gpsMainViewModel: GPSMainScreenViewModel by viewModels()
    private val gpsComTestViewModel: GPSComTestViewModel by viewModels()
    private val spoTracksViewModel: SPOTracksViewModel by viewModels()
    private val initFileViewModel: InitFileViewModel by viewModels()

    // The view models as lazies, in the form the composables read them (value is the view model).
    val sharedViewModelLazy: Lazy<SharedViewModel> = lazy { sharedViewModel }
    val settingsViewModelLazy: Lazy<SettingsFragmentViewModel> = lazy { settingsViewModel }
    val searchViewModelLazy: Lazy<SearchFragmentViewModel> = lazy { searchViewModel }
    val adminViewModelLazy: Lazy<AdminViewModel> = lazy { adminViewModel }
    val openXmlViewModelLazy: Lazy<OpenXMLViewModel> = lazy { openXmlViewModel }
    val gpsMainScreenViewModelLazy: Lazy<GPSMainScreenViewModel> = lazy { gpsMainViewModel }
    val gpsComTestViewModelLazy: Lazy<GPSComTestViewModel> = lazy { gpsComTestViewModel }
    val spoTracksViewModelLazy: Lazy<SPOTracksViewModel> = lazy { spoTracksViewModel }

    /** The day/night mode, as the scaffold reads it. */
    fun m(): NightModeState = nightMode

    /** The launcher the update flow reports to (registered in onCreate with StartUpdateContract). */
    @Suppress("UNCHECKED_CAST")
    val activityResultLauncherUpdate: ActivityResultLauncher<IntentSenderRequest>
        get() = updateResultLauncher as ActivityResultLauncher<IntentSenderRequest>

    /**
     * Registered in checkForAppUpdate and unregistered in onDestroy.
     */
    private val updateListener = UpdateListener(this)

    /**
     * Wraps the AppCompat default factory with the Hilt activity factory, which every by
     * viewModels delegate here uses.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }


    /********************************************************************************
     * ------------------------------------ NIGHT MODE ----------------------------------
     ********************************************************************************/
    override fun applyNightMode() {
        // The new instance gets a non-null savedInstanceState, so its onCreate skips
        // nightMode.initialize() and applies nightMode.currentMode again.
        Logger.i("MainActivity", "recreate() called")
        this.recreate()
        Logger.i(
            "MainActivity",
            "set appCompatDelegete to ${nightMode.currentMode}"
        )
        AppCompatDelegate.setDefaultNightMode(nightMode.currentMode)
    }


    /********************************************************************************
     * ---------------------------- ON CREATE JAVA LIBRARY ----------------------------------
     ********************************************************************************/
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Double-checked locking: the outer test avoids taking the lock once the manager exists, and
     * the inner test keeps two threads from each creating one.
     */
    private fun componentManager(): ActivityComponentManager {
        if (generatedComponentManager == null) {
            synchronized(generatedComponentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!
    }

    /********************************************************************************
     * Calls super.onCreate and hands the view-model creation extras to the
     * saved-state holder.
     *
     * !! Do not put any other call inside this onCreate !!
     ********************************************************************************/
    fun initializeOnCreate(savedInstanceState: Bundle?) {
        // Called from onCreate, so super.onCreate runs only here and after the night mode has been
        // set.
        super.onCreate(savedInstanceState)
        if (this.application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            dialogHost = holder
            // Extras are set only while the holder is invalid, so a holder that already has them
            // keeps its existing extras.
            if (holder.isInvalid)
                holder.setExtras(this.defaultViewModelCreationExtras)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // NIGHT MODE
        val nmFirstInit = (savedInstanceState == null)
        nightMode = NightModeState(this)
        if (nmFirstInit)
            nightMode.initialize()

        Logger.i(
            "MainActivity",
            "Setting AppCompatDeleget on first init : ${nightMode.currentMode}"
        )
        // Set before initializeOnCreate runs super.onCreate, so the first layout already uses this
        // mode.
        AppCompatDelegate.setDefaultNightMode(nightMode.currentMode)

        initializeOnCreate(savedInstanceState)

        val activitySettingsPreferences = SettingsStore(this)
        // The first access to initFileViewModel creates it here, after initializeOnCreate has
        // given the holder its extras.
        initFileViewModel.startFileDownload()

        /********************************************************************************
         * -------------------------------------- CONNECTION ----------------------------------
         ********************************************************************************/
        internetConnectionObserver = InternetConnectionObserver(this, SwitchCallback(2, this))
        // An observer added here is caught up to the current lifecycle state, then follows later
        // events.
        lifecycle.addObserver(internetConnectionObserver)

        /********************************************************************************
         * --------------------------------------- SHARED PREFS ----------------------------------
         ********************************************************************************/
        getSharedPreferences("shared_pref_2", MODE_PRIVATE)

        /********************************************************************************
         * --------------------------------------- AUTO UPDATE ----------------------------------
         ********************************************************************************/
        registerForActivityResult(
            UpdateContract(),
            UpdateResultCallback(
                2,
                this
            )
        )

        /********************************************************************************
         * --------------------------------------------- AUTO TIME ----------------------------------
         ********************************************************************************/
        AppUtils.checkAutoTime(this)

        nightMode.refresh()

        /*******************************************************************************
         * ------------------------------------------- Main compose ----------------------------------
         ********************************************************************************/
        setContent {
            AppearanceTheme {
                 // Called inside the composable content. SystemBarStyle.auto with transparent
                 // scrims in both light and dark modes lets the bars draw over the content, and
                 // auto picks the icon contrast from the dark-mode check.
                 enableEdgeToEdge(
                     statusBarStyle = SystemBarStyle.auto(
                         lightScrim = Color.TRANSPARENT,
                         darkScrim = Color.TRANSPARENT
                     ),
                     navigationBarStyle = SystemBarStyle.auto(
                         lightScrim = Color.TRANSPARENT,
                         darkScrim = Color.TRANSPARENT
                     )

                )
                // Receives the settings store created earlier in onCreate.
                AttachmentsList(activitySettingsPreferences = activitySettingsPreferences)
            }
        }


        /********************************************************************************
         * -------------------------------------------- AUTO UPDATE ----------------------------------
         ********************************************************************************/
        updateResultLauncher =
            registerForActivityResult(StartUpdateContract(), UpdateResultCallback(2, this))
        // Runs last, after updateResultLauncher is registered; registerForActivityResult must be
        // called before the activity is started, and onCreate meets that.
        checkForAppUpdate()
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }


    /********************************************************************************
     * ------------------------------------- ON RESUME ----------------------------------
     ********************************************************************************/
    override fun onResume() {
        super.onResume()
        // Set on every resume, so the hardware volume keys adjust the media stream while this
        // activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    /********************************************************************************
     * --------------------------------------- ON DESTROY ----------------------------------
     ********************************************************************************/
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerListener in checkForAppUpdate.
        appUpdateManager.unregisterListener(updateListener)
        // Clears the saved-state holder kept from initializeOnCreate, if one was kept.
        dialogHost?.clear()
    }

    /********************************************************************************
     * ------------------------------------- UPDATE APP GENERAL ----------------------------------
     ********************************************************************************/
    private fun checkForAppUpdate() {
        Logger.i("AppUpdateFlow", "checkForAppUpdate: Initializing AppUpdateManager")
        // A new manager is created on each call, and it replaces the field that onDestroy uses to
        // unregister.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Both listeners are attached to the same info task: the success callback receives the
        // update info, and the failure listener handles a failed lookup.
        appUpdateInfoTask.addOnSuccessListener(AppUpdateInfoCallback(2, this))

        appUpdateInfoTask.addOnFailureListener(SharedCallbackHandler())

        Logger.i("AppUpdateFlow", "checkForAppUpdate: Registering InstallStateUpdatedListener")
        // Registered after the info request, with the same listener that onDestroy unregisters.
        appUpdateManager.registerListener(updateListener)
    }


}
