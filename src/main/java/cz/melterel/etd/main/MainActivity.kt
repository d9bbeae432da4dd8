/*
 * Runs the main screen. A navigation drawer swaps fragments into frag_content under tags such as
 * MAIN, ZOB and BUG. LiveData observers attached in onCreate react to MainActivityViewModel and
 * SharedViewModel, which Hilt's activity factory supplies. A train picked on the search screen
 * goes through setTrainData into the main view model, then through startRegistration,
 * processRegistration and handleTrainRegistration. That path ends in a dialog or in openXmlFile,
 * which starts a timetable activity with request code 1 that onActivityResult handles on return.
 * Network tracking is registered in onCreate and removed in onDestroy, and the MDM service is
 * bound in onResume and unbound in onPause.
 */
package cz.melterel.etd.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.about.AboutFragment
import app.callbacks.SettingsFragment
import app.filedownload.FileType
import app.filedownload.NavigateToPDF
import app.filedownload.NavigateToXML
import app.filedownload.NavigationEvent
import app.filedownload.Train2
import app.main.callbacks.PdfOpenObserver
import app.main.callbacks.loadModel
import app.model.ReferencesFragment
import app.pdf.ui.PdfRequestHolder
import app.search.ViewStateObserver
import app.spo.ui2.CallbackLambda
import app.spo.ui2.ConverterLambda

import app.filedownload.ConnectivityMode
import filedownload.Train

import app.search.ActivityEventListener
import search.DismissListener
import app.search.ScreenSize
import search.SearchFragment
import search.SearchObserver
import search.TrainListObserver

import app.callbacks.ActivityCallbacks
import app.callbacks.SwitchCallback2
import callbacks.UiObserver

import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

import app.devices.MiscDelegate

import theme.NightModeManager
import helpers.UiHelpers
import utils.WindowUtils
import setup.ActivitySetup
import textsize.TextSize
import options.LineOption
import app.spo.model.FilterType

import admin.AdminFragment
import admintabs.PrimarySearchFragment
import admintabs.SecondarySearchFragment
import bugs.BugFragment
import speedometer.ChooseSpeedometerDialog
import databinding.ActivityMainBinding
import listeners.ActivityListener
import session.SessionExpiredListener
import session.SessionExpiredRunnable
import session.SessionTimer
import mdm.MdmService
import registration.RegistrationCallback
import observers.NotificationObserver
import openxml.OpenXmlController
import handlers.XmlResultHandler

import mainscreen.ConnectionObserver
import mainscreen.ContextListener
import mainscreen.DrawerToggle
import mainscreen.LoadingObserver
import mainscreen.LogInCancelListener
import mainscreen.LogInConfirmListener
import mainscreen.LogInDeclineListener
import mainscreen.LogoutObserver
import mainscreen.MainScreenListener
import mainscreen.MdmServiceConnection
import mainscreen.MessageObserver
import mainscreen.NetworkStateCallback
import mainscreen.OpenXmlCancelListener
import mainscreen.OpenXmlListener
import mainscreen.RegistrationListener
import mainscreen.RegistrationObserver
import app.main.callbacks.FirebaseTokenListener as TokenCompleteListener
import mainscreen.TrainSession

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AlertDialog as j
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import mainscreen.observerOf as Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging

import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.launch.LaunchActivityHV
import cz.melterel.etd.launch.pictureactivity.InitFileViewModel
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchResult
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.main.fragments.zbhv.model.database.DialSyncViewModel
import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.model.database.tables.UserEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.model.RegistrationData2

/**
 * Implements many listener and callback interfaces so that the helper observers and listeners
 * built here with a reference to this activity can call back into it.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, ActivityEventListener, ActivityCallbacks, ActivityListener, SessionExpiredListener, MainScreenListener, RegistrationListener, GeneratedComponentManager<Any> {

    /**
     * Monitor held only by getComponentManager while it creates componentManager, so concurrent
     * first calls create one manager.
     */
    private val lock = Any()
    private var initialized = false
    /**
     * Volatile so that a manager written inside the synchronized block is seen by threads doing
     * the unlocked null check in getComponentManager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    /**
     * Assigned in onCreate right after setupComponent has run the superclass onCreate; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Created as the first step of onCreate, because the default night mode is set from it before
     * the superclass onCreate runs; onPrepareOptionsMenu, onOptionsItemSelected and
     * recreateWithNightMode read it later.
     */
    lateinit var nightMode: NightModeManager
    private var lastCheckTime: Long = System.currentTimeMillis() - 100000
    private val pendingQueue = HashMap<String, Any>()
    /**
     * Non-null only when the application is a GeneratedComponentManager (see setupComponent);
     * releaseComponent clears it on destroy.
     */
    private var savedStateHolder: SavedStateHandleHolder? = null
    /**
     * Built in onCreate and given back-references to this activity and the main view model;
     * handleTrainRegistration and openRegisteredTrain need it initialised.
     */
    lateinit var openXmlController: OpenXmlController
    /**
     * Holds the registration wait dialog; the waitDialog property reads and writes this same
     * field.
     */
    var activityDelegate: j? = null

    companion object {
        const val ZERO = 0
    }

    /**
     * Each viewModels delegate creates its view model lazily on the first value read, using
     * defaultViewModelProviderFactory, which is overridden below to come from Hilt.
     */
    private val sharedViewModelDelegate = viewModels<SharedViewModel>()
    private val adminViewModelDelegate = viewModels<AdminViewModel>()
    private val mainViewModelDelegate = viewModels<MainActivityViewModel>()
    private val dialSyncViewModelDelegate = viewModels<DialSyncViewModel>()
    private val initFileViewModelDelegate = viewModels<InitFileViewModel>()

    private val TAG = "MainActivity"
    /**
     * Stays null until onCreate assigns it, so onResume reaches it through a safe call.
     */
    private var tokenExpiryChecker: MiscDelegate? = null

    init {
        // Registered in the constructor so it runs once a context is attached; androidx dispatches
        // these listeners from the superclass onCreate, which here runs inside setupComponent.
        addOnContextAvailableListener(ContextListener(this, 0))
    }

    /**
     * Handles the result of any started activity. It reloads the main view model, records the
     * screenshot flag and, for request code 1, applies a changed night mode and selects the
     * returned train.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logMessage("OnActivityResult called with request code: $requestCode")
        try {
            Logger.i("LocSer", "Stop from Mainactivity")
        } catch (e: IllegalStateException) {
            Logger.e("LocSer", "IllegalStateException: ${e.message}")
        } catch (e: Exception) {
            Logger.e("LocSer", "Exception: ${e.message}")
        }
        // Runs for every request code, before the request code is checked.
        getMainViewModel().reloadAfterResult()
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent gives null here, and the next line stores false in that case.
        val wasScreenshot = data?.getBooleanExtra("screenshot", false)
        getSharedViewModel().wasScreenshot.value = wasScreenshot ?: false
        logMessage("wasScreenshot $wasScreenshot")
        // Only request code 1 is handled; that is the code openXmlFile passes to
        // startActivityForResult.
        when(requestCode) {
            1 -> {
                var changedNightMode = data?.getBooleanExtra("MESSAGE", false)
                if (resultCode == Activity.RESULT_CANCELED) {
                    logMessage("OnActivityresult canceling registration")
                }
                if (changedNightMode == true)  {
                    logMessage("OnActivityresult recieve info:  activity changed nightmode status")
                    // A true MESSAGE extra means the returned activity changed the night mode, so
                    // this activity is recreated to apply it.
                    recreateWithNightMode()
                } else {
                    logMessage("OnActivityresult recieve info:  activity didnt change nightmode status")
                }
                // Zero means no train was chosen; both a missing extra and a null intent give 0,
                // so nothing is selected.
                var selectedTrainNumber = data?.getIntExtra("train_number", 0) ?: 0
                if(selectedTrainNumber != 0) {
                    // showMainFragment is the only shown place that gives the MAIN tag, and it
                    // always gives it to a SearchFragment.
                    val frag = supportFragmentManager.findFragmentByTag("MAIN") as SearchFragment?
                    if(frag != null && frag.isVisible) {
                        // The train is selected only while the search screen is visible.
                        frag.selectTrain(selectedTrainNumber)
                    }
                }
            }
        }

        val curFrag = supportFragmentManager.findFragmentByTag("MAIN") as SearchFragment?
        if (curFrag != null) {
            if (curFrag.getTrainViewModel().trainHolder.train.value != null) {
                curFrag.getTrainViewModel()
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // findItem gives null when the menu has no day/night item, and the safe call then skips
        // setting the icon.
        val item = menu.findItem(R.id.daynight)

        // The icon follows the current mode: ic_day while night mode is on, ic_action_name_2
        // otherwise.
        item?.icon = if (!nightMode.isNightMode()) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_action_name_2, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_day, null)
        }

        // Returning true keeps the menu displayed.
        return true
    }

    /**
     * The order of steps matters. The night mode is applied and set as the AppCompat default
     * before setupComponent runs the superclass onCreate, so the activity is created in that mode.
     * The layout is then inflated, observers are attached, and the view model is initialised last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        nightMode = NightModeManager(this)

        // Only a fresh start applies the saved mode; a recreated activity keeps whatever mode
        // getMode reports.
        if(savedInstanceState == null) {
            nightMode.applySavedMode()
        }

        val zde = nightMode.getMode()

        logMessage("Setting AppCompatDeleget on first init : $zde")
        AppCompatDelegate.setDefaultNightMode(nightMode.getMode())

        setupComponent(savedInstanceState)

        // Reading value creates the view model at this point instead of at its first later use.
        val initFileViewModel = initFileViewModelDelegate.value
        dialSyncViewModelDelegate.value // ZBHV's code lists sync as their view model starts (nothing read the delegate)

        Log.d("TAG", "start: ")

        logMessage("onCreate call")
        val sp = getSharedPreferences(
            "shared_pref_2",
            Context.MODE_PRIVATE
        ).getInt("start_mode_xml", 1)
        Logger.i("startAutoModeXML", "getting start mode: $sp")
        nightMode.applyTheme()
        WindowUtils.setup(this)

        // Inflates the data-binding layout and makes its root the content view in one step;
        // findViewById calls below depend on this having run.
        binding = ActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // Keeps the screen on while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        ActivitySetup.configure(this)

        logMessage("Init MainActivityViewModel")

        // The controller gets back-references to this activity and the main view model, plus an
        // XmlResultHandler built on this activity.
        openXmlController = OpenXmlController().apply {
            controller = this@MainActivity
            viewModel = getMainViewModel()
            spoController = XmlResultHandler(this@MainActivity, 5)
        }
        // Every observer is tied to this activity's lifecycle, so LiveData delivers only while the
        // activity is started and removes them on destroy. message and error both use
        // MessageObserver, differing only in its first argument.
        getMainViewModel().userState.observe(
            this,
            Observer(SwitchCallback2(7, this))
        )
        getMainViewModel().loading.observe(this, LoadingObserver(this))
        getMainViewModel().message.observe(
            this,
            MessageObserver(1, this)
        )
        getMainViewModel().trainState.observe(
            this,
            Observer(CallbackLambda(7, this))
        )
        getMainViewModel().trainList.observe(this, TrainListObserver(2, this))
        getMainViewModel().registration.observe(this, RegistrationObserver(this))
        getMainViewModel().logoutEvent.observe(this, LogoutObserver(this))
        getMainViewModel().notification.observe(this, NotificationObserver(this, 1))
        getMainViewModel().error.observe(
            this,
            MessageObserver(0, this)
        )
        getMainViewModel().searchState.observe(this, SearchObserver(1, this))
        getMainViewModel().connection.observe(this, ConnectionObserver(this))

        setSupportActionBar(binding.appBarMain.toolbar)

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        val sharedPreferences = getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
        // A missing isAuditor key counts as true, so the admin menu item is removed only when
        // false is stored.
        val isAuditor = sharedPreferences.getBoolean("isAuditor", true)
        if(!isAuditor) {
            val menu = navView.menu
            menu.removeItem(R.id.nav_admin)
        }

        // The toggle listens to the drawer, and syncState afterwards aligns the toolbar indicator
        // with the drawer's current open or closed state.
        val toggle = DrawerToggle(
            this,
            drawerLayout,
            binding.appBarMain.toolbar,
        )
        drawerLayout.addDrawerListener(toggle)

        toggle.syncState()

        navView.setNavigationItemSelectedListener(this)

        // Only on a fresh start; after recreation the fragment manager restores the previous
        // fragment, which a replace here would discard.
        if (savedInstanceState == null) {
            showMainFragment()
        }

        // Requests the messaging token at start-up through the Any?-callback overload, passing
        // ConverterLambda(7).
        fetchFirebaseToken(ConverterLambda(7))

        // Schedule the check for the end of the session
        val context = this
        // session_exp_time holds an epoch time in milliseconds. A missing key reads as -1, which
        // makes delayLimit negative, so no expiry runnable is posted.
        val expirationTime = context.getSharedPreferences(
            "shared_pref_2",
            Context.MODE_PRIVATE
        )?.getLong("session_exp_time", -1L) ?: 0L
        Logger.i("MDM_TEST", "Get time:  ${UiHelpers.formatDate(expirationTime)}")

        // The listener is set before the runnable is posted, so SessionTimer refers to this
        // activity by the time the delay ends.
        SessionTimer.listener = this
        // Example: an expiry 60,000 ms after now gives a delay of 60,000 and the runnable is
        // posted; an expiry already in the past gives a negative delay and nothing is scheduled.
        val delayLimit = expirationTime.minus(System.currentTimeMillis())
        Logger.i("timeToSwitch", "Time to switch $delayLimit")
        if (delayLimit >= 0) {
            SessionTimer.handler.postDelayed(SessionExpiredRunnable(), delayLimit)
        }

        binding.setActivity(this)

        val mainViewModel = getMainViewModel()
        // Any failure while sending is logged and swallowed so the rest of onCreate still runs.
        try {
            mainViewModel.quittanceSender.send()
        } catch (e: Exception) {
            Logger.i(mainViewModel.logTag, "Failed to send quittance")
        }

        // Reset the text size on normal sized screens
        if (UiHelpers.getScreenSize(this) == ScreenSize.NORMAL) {
            val sharedPreference = getSharedPreferences(
                "shared_pref_2",
                Context.MODE_PRIVATE)
            Logger.i("stgTextSize", "setting start mode: ${TextSize.NORMAL.ordinal}")
            // On normal-sized screens text_size is reset to NORMAL on every creation; other screen
            // sizes keep the stored choice.
            sharedPreference.edit().putInt("text_size", TextSize.NORMAL.ordinal).apply()
        }

        // Created here and checked in each onResume.
        tokenExpiryChecker = MiscDelegate(this, 11)
        getSharedViewModel().statusEvents.observe(
            this, Observer(UiObserver(11, this))
        )

        // Asks for a network with internet capability over Wi-Fi or cellular. networkCallback
        // receives its changes until onDestroy unregisters it.
        connectivityManager = ContextCompat.getSystemService(
            this, ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager?.requestNetwork(networkRequest, networkCallback)

        // The initial connected state is read directly and stored in the shared view model; with
        // no active network the stored value is false.
        val context2: Context = this
        val sp2 = context2.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = sp2.activeNetworkInfo
        getSharedViewModel().setConnected(activeNetworkInfo?.isConnected == true)

        // Runs after every observer above has been attached.
        getMainViewModel().initialize()
    }

    /**
     * Wraps the default factory in Hilt's activity factory, so every viewModels delegate here gets
     * Hilt-built view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Does nothing while the activity is finishing, because a dialog cannot be attached to a
     * window that is going away.
     */
    fun showSecurityExpiredDialog() {
        if(!isFinishing) {
            val builder = AlertDialogBuilder(this)
            builder.setMessage("Skončila platnost bezpečnostního ověření")
            builder.setCancelable(true)
            builder.setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Replaces the content area with a new SearchFragment under the MAIN tag. onKeyDown,
     * onActivityResult and the button callbacks look it up by that tag. commit runs
     * asynchronously, so a lookup in the same pass may not find it yet. Only the view model's
     * title is set here, not the action bar title.
     */
    fun showMainFragment() {
        logMessage("showing search fragment")
        supportFragmentManager.beginTransaction()
            .replace(R.id.frag_content, SearchFragment(), "MAIN")
            .commit()
        getMainViewModel().toolbarTitle = "Jízdní řády"
    }

    /**
     * Handles the back key on the visible admin screen.
     * Returns false when the admin screen is not shown or already on its first tab.
     */
    fun handleAdminBack(): Boolean {
        // The admin screen is looked up by its ZOB tag; any other or hidden fragment leads to
        // false.
        val fragment = supportFragmentManager.findFragmentByTag("ZOB")
        if (fragment != null && fragment.isVisible && fragment is AdminFragment) {
            val viewModel = fragment.viewModel
            val selectedTabPosition = fragment.tabLayout.selectedTabPosition
            // Example: on tab 1 with results showing, the query and results are cleared, the
            // secondary tab refreshes, and true is returned. On tab 1 with empty results, tab 0 is
            // selected and true is returned. On tab 0 with empty results, false lets the caller go
            // on.
            if (selectedTabPosition == 1 && viewModel.secondarySearch.results.value != SearchResult.Empty) {
                viewModel.secondarySearch.clearQuery()
                viewModel.secondarySearch.clearResults()
            } else if (selectedTabPosition == 0 && viewModel.primarySearch.results.value != SearchResult.Empty) {
                viewModel.primarySearch.clearQuery()
                viewModel.primarySearch.clearResults()
            } else {
                // Covers every tab other than 0 and 1 too; such a tab also jumps to tab 0 when a
                // view pager exists.
                if (fragment.tabLayout.selectedTabPosition == 0) {
                    return false
                }
                if (fragment.viewPager != null) {
                    fragment.tabLayout.getTabAt(0)?.select()
                }
                return true
            }
            // Adapter pages are reached by index (0 for the primary search, 1 for the secondary
            // search), and the safe casts skip a refresh when a page is of another type.
            if (fragment.adapter.fragments.isNotEmpty()) {
                if (fragment.tabLayout.selectedTabPosition == 0) {
                    (fragment.adapter.fragments[0] as? PrimarySearchFragment)?.refresh()
                }
                if (fragment.tabLayout.selectedTabPosition == 1) {
                    (fragment.adapter.fragments[1] as? SecondarySearchFragment)?.refresh()
                }
            }
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Created with the activity and registered in onCreate; the same instance must be passed to
     * unregisterNetworkCallback.
     */
    private var networkCallback = NetworkStateCallback(this)
    /**
     * A network must offer internet access and use either Wi-Fi or cellular transport to match.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()
    private var connectivityManager: ConnectivityManager? = null
    /**
     * releaseComponent runs the superclass onDestroy and clears the saved-state holder.
     * Unregistering is wrapped because ConnectivityManager throws if the callback was never
     * registered.
     */
    override fun onDestroy() {
        releaseComponent()
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            logMessage("Unvailable to unregister network callback: ${e.message}")
        }
    }

    /**
     * Back key: closes the drawer, lets the bug report and admin screens handle it,
     * otherwise goes back on the main screen or shows it again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every back key returns true, so back never reaches the superclass from here. The checks
        // run in a fixed order: drawer, bug report screen, admin screen, then the main screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val drawerLayout: DrawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers() // Close the drawer
                return true
            }
            val frag = supportFragmentManager.findFragmentByTag("BUG")
            // BugFragment's view model returns true when it consumed the back itself.
            if (frag != null && frag.isVisible && frag is BugFragment && frag.getBugViewModel().handleBack()) {
                return true
            }
            if (handleAdminBack()) {
                return true
            }
            if (handleAdminBack()) {
                return true
            }
            // A visible MAIN SearchFragment handles back on its own; any other visible screen is
            // replaced by the main screen.
            val frag2 = supportFragmentManager.findFragmentByTag("MAIN")
            if (frag2 != null && frag2.isVisible) {
                if(frag2 is SearchFragment) {
                    frag2.handleBack()
                }
            } else {
                showMainFragment()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.daynight -> {
                logMessage("Menu item night_day mode clicked")
                // Only the toggle is done here; what it changes is up to NightModeManager.
                nightMode.toggle()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops a second thread that waited on the lock from creating another one. The value is
     * non-null at the return in every path.
     */
    fun getComponentManager(): ActivityComponentManager {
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
     * Called from onActivityResult when the timetable activity reports a night mode change; the
     * AppCompat default mode is set again from NightModeManager after the recreate call.
     */
    override fun recreateWithNightMode() {
        logMessage("recreate() called")
        recreate()
        logMessage("set appCompatDelegete to ${nightMode.getMode()}")
        AppCompatDelegate.setDefaultNightMode(nightMode.getMode())
    }

    override fun onStop() {
        super.onStop()
        logMessage("Sending broadcast scanner")
    }

    /**
     * Unbinding here balances the bindService in onResume, keeping one binding for each resumed
     * period.
     */
    override fun onPause() {
        super.onPause()
        // bound again on the next resume
        unbindService(mdmServiceConnection)
    }

    /**
     * Each accessor creates its view model on the first call and returns the same instance
     * afterwards.
     */
    fun getSharedViewModel() = sharedViewModelDelegate.value
    fun getMainViewModel() = mainViewModelDelegate.value

    override fun onResume() {
        super.onResume()

        Log.d("MDM_TEST", "Reload token if expired")

        tokenExpiryChecker?.run {
            // The token counts as expired once its expirationDate is equal to or earlier than the
            // current time.
            if (expirationDate > System.currentTimeMillis()) {
                Log.d("MDM_TEST", "Token not expired")
            } else {
                Logger.i("MDM_TEST", "Token is expired")
                Logger.i("MDM_TEST", "forceReloadUser called")
            }
        }

        val model = getMainViewModel()
        // The view model is made the connection's listener before bindService, so it is in place
        // when the binding is made.
        model.mdmConnection.listener = model
        // BIND_AUTO_CREATE creates the MDM service if it is not already running.
        bindService(Intent(this, MdmService::class.java), mdmServiceConnection, Context.BIND_AUTO_CREATE)
        logMessage("/bindMDMService MDMService binded.")
        // While this activity is in front, the volume keys adjust the media stream.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    /**
     * Entry point of registration. A user with a non-empty messaging token goes straight to
     * processRegistration. A missing user or a missing or empty token first fetches a token,
     * passing the data along in RegistrationCallback.
     */
    fun startRegistration(registrationData: RegistrationData2) {
        val user: UserEntity? = getMainViewModel().user
        val firebaseToken = user?.firebaseToken
        if (!firebaseToken.isNullOrEmpty()) {
            processRegistration(registrationData)
        } else {
            fetchFirebaseToken(RegistrationCallback(this, 3, registrationData))
        }
    }

    /**
     * Without a current train in the main view model nothing happens. INTEGRATED and SIDE_PANEL
     * trains first show the speedometer choice dialog with the data in its arguments; every other
     * line option goes straight to handleTrainRegistration.
     */
    fun processRegistration(registrationData: RegistrationData2) {
        val mainViewModel = getMainViewModel()
        val train = mainViewModel.train ?: return
        val lineOption = train.lineOption
        if(lineOption == LineOption.INTEGRATED || lineOption == LineOption.SIDE_PANEL) {
            // The tag check keeps repeated calls from stacking a second speedometer dialog.
            if (supportFragmentManager.findFragmentByTag("DialogChooseSpeedometer") == null) {
                val fm = supportFragmentManager
                val dialogFm = ChooseSpeedometerDialog()
                val args = Bundle()
                args.putParcelable("registrationData", registrationData)
                dialogFm.arguments = args
                dialogFm.show(fm, "DialogChooseSpeedometer")
            }
        } else {
            handleTrainRegistration(registrationData)
        }
   }

    /**
     * Token retrieval is asynchronous; the listener gets the finished task together with the
     * callback and invokes it later.
     */
    fun fetchFirebaseToken(callback: (Boolean) -> Unit) {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token.addOnCompleteListener(TokenCompleteListener(this, callback))
    }

    /**
     * Chooses among four paths. A D3 online train with enhanced data asks whether to log in;
     * without enhanced data it warns and offers to open the file. A D3 offline train opens
     * directly through the controller. A non-D3 train goes to openXmlFile.
     */
    fun handleTrainRegistration(registrationData: RegistrationData2) {
        val train = getMainViewModel().train ?: return
        if (registrationData.isD3) {
            if(train.online) {
                if(getMainViewModel().train != null) {
                    if (registrationData.wasEnhanced) {
                        val controller = openXmlController
                        val model = getMainViewModel()
                        val builder = AlertDialogBuilder(this)
                        builder.setMessage("Chcete se zároveň s otevřením TJŘ vlaku ${registrationData.train_number} na tento vlak přihlásit?")
                        builder.setPositiveButton("Ano", LogInConfirmListener(model, registrationData, controller))
                        builder.setNegativeButton("Ne", LogInDeclineListener(model, registrationData, controller))
                        builder.setOnCancelListener(LogInCancelListener(model))
                        Logger.i("MainActivity", "displaying log in train dialog")
                        builder.create().show()
                    } else {
                        val controller = openXmlController
                        val model = getMainViewModel()
                        val builder = AlertDialogBuilder(this)
                        builder.setTitle("Přihlášení na vlak")
                        builder.setMessage("Soubor neobsahuje kompletní data pro správné fungování bezpečnostní nadstavby pro tratě D3. TJŘ lze zobrazit, na vlak budete přihlášen, nebudete však viditelný pro ostatní vlaky v okolí. Kontaktujte prosím Helpdesk Provozní Podpora na tel.: 555 010 020.")
                        builder.setPositiveButton("Otevřít", OpenXmlListener(model, registrationData, controller))
                        builder.setNegativeButton("Zpět", DismissListener(1))
                        builder.setOnCancelListener(OpenXmlCancelListener(model))
                        Logger.i("MainActivity", "displaying log in train dialog")
                        builder.create().show()
                    }
                }
            } else {
                // The offline D3 path records the file name on the train before the controller
                // opens it.
                train.fileName = registrationData.file_name
                openXmlController.openTrain(train, true, registrationData)
            }
        } else {
            // train_number is a string and toInt throws NumberFormatException for non-numeric
            // text. The call uses page 0, no messages, and an empty station id when the train has
            // none.
            openXmlFile(
                registrationData.train_number.toInt(),
                registrationData.pa_ident,
                ConnectivityMode.ONLINE,
                0,
                false,
                false,
                registrationData.file_name,
                train.stationId ?: "",
                train.lineOption
            )
        }
    }

    fun logMessage(s: String) {Logger.i(TAG, s)}

    fun logOut(){
        Logger.i(TAG, "Log out")
        // finishAffinity closes this task's activities. The launch activity then starts with EXIT
        // set, and the clear-task and new-task flags make it the only activity of a fresh task.
        var time = Math.round(Math.random()*10000)
        Logger.i("/sendBAClose", "Sending BA_CLOSE to MDM")

        finishAffinity()
        val intent = Intent(this, LaunchActivityHV::class.java)
        intent.putExtra("EXIT", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * One instance is kept for the activity's lifetime, because unbindService needs the same
     * connection object that bindService received.
     */
    private val mdmServiceConnection = MdmServiceConnection(this)

    /**
     * Carries the superclass onCreate, so onCreate must call it exactly once, before the layout is
     * inflated and before any view model is read. When the application is a Hilt component
     * manager, an invalid saved-state holder is given the default creation extras.
     */
    fun setupComponent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHolder = (getComponentManager().getSavedStateHandleHolder())
            if (savedStateHolder!!.isInvalid()) {
                savedStateHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Carries the superclass onDestroy and then clears the saved-state holder; onDestroy calls it
     * first.
     */
    fun releaseComponent() {
        super.onDestroy()
        if (savedStateHolder != null) {
            savedStateHolder!!.clear()
        }
    }

    fun openXmlFile(trainNumber: Int, pathId: String, connectivityMode: ConnectivityMode, destPageId: Int, showMessages: Boolean, hideRequiredMessages: Boolean, fileName: String, stationId: String, lineOption: LineOption?) {

        // The end station of the express route. Example: with activation items A, B and C, a
        // pathId matching B gives B's toStation primary code; a match on C (the last item), or no
        // match, gives an empty string.
        var expressRouteEndStationId: String = ""
        val train = getMainViewModel().train

        if (train != null) {
            val pathIdMapping = train.activationItems.find {
                 it.pathID == pathId
            }

            expressRouteEndStationId = if (pathIdMapping != null && pathIdMapping != train.activationItems.last()) {
                pathIdMapping.toStation.locationPrimaryCode ?: ""
            } else {
                ""
            }
        }

        val mode = getMainViewModel().train
        logMessage("openXml invoked with filter type: ${mode?.filterType()}")

        // Without a current train, the intent is built with online true, empty keys, the current
        // time as timestamp, FilterType.NONE and offset 0.
        val on = mode?.online ?: true
        val train2 = getMainViewModel().train
        val activations = train2?.activations

        // A null line option falls back to NORMAL_XML.
        val cOption = lineOption ?: LineOption.NORMAL_XML

        val intent = openXmlIntent(
            this,
            connectivityMode,
            on,
            destPageId,
            showMessages,
            hideRequiredMessages,
            pathId,
            trainNumber,
            fileName,
            expressRouteEndStationId,
            stationId,
            activations,
            cOption,
            mode?.publicKey ?: "",
            mode?.privateKey ?: "",
            mode?.secured == true,
            mode?.timestamps?.firstOrNull() ?: System.currentTimeMillis(),
            mode?.filterType() ?: FilterType.NONE,
            mode?.offset ?: 0L
        )

        // prepareXmlOpen runs before the activity starts. Request code 1 routes the result to the
        // code-1 branch of onActivityResult.
        getMainViewModel().prepareXmlOpen()

        logMessage("Opening xml, train number = $trainNumber")
        startActivityForResult(intent, 1)
    }

    /**
     * A null train is ignored. Otherwise the train is stamped with its origin and stored, a new
     * TrainSession replaces the old one (a null activationId gives 0), and only then is loadTrain
     * called.
     */
    fun setTrainData(origin: String, train: Train?) {
        val connectivityMode = ConnectivityMode.ONLINE
        if (train != null) {
            train.origin = origin
            getMainViewModel().train = train
            val model = getMainViewModel()
            val activationId = train.activationId?.toInt() ?: 0
            model.trainSession = TrainSession(
                model,
                model.syncManager,
                model.repository,
                activationId,
                train.origin
            )
            model.loadTrain(train)
        }
    }


    /**
     * A property alias of getMainViewModel.
     */
    val viewModel get() = getMainViewModel()
    // Kotlin callers read these as properties; the JVM names keep them apart from the two getters above.
    @get:JvmName("mainViewModelProperty") val mainViewModel get() = getMainViewModel()
    @get:JvmName("sharedViewModelProperty") val sharedViewModel get() = getSharedViewModel()

    /** The registration wait dialog (UiObserver's name for activityDelegate). */
    var waitDialog: j?
        get() = activityDelegate
        set(value) { activityDelegate = value }

    /** The signed-in user's token, with its expiry. */
    val token: MiscDelegate? get() = tokenExpiryChecker

    /** An expired token: the sign-in runs again for a new one. */
    fun forceTokenRenew() {
        // Clear-task and new-task flags start the launch activity on a new task in place of this
        // one.
        val intent = Intent(this, LaunchActivityHV::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * An alias that forwards to startRegistration.
     */
    fun handleRegistration(registrationData: RegistrationData2) = startRegistration(registrationData)

    /** Fetches the messaging token for a merged callback (ConverterLambda), which takes the outcome as Any?. */
    @JvmName("fetchFirebaseTokenFor")
    fun fetchFirebaseToken(callback: (Any?) -> Any?) = fetchFirebaseToken { stored: Boolean -> callback(stored) }

    /** The driver is registered on the chosen train: its XML timetable opens. */
    fun openRegisteredTrain(registrationData: RegistrationData2) {
        // Without a current train nothing is opened.
        val train = getMainViewModel().train ?: return
        openXmlController.open(train, registrationData)
    }

    /**
     * Forwards every argument unchanged to openXmlFile.
     */
    fun openTrain(trainNumber: Int, pathId: String, connectivityMode: ConnectivityMode, destPageId: Int, showMessages: Boolean,
                  hideRequiredMessages: Boolean, fileName: String, stationId: String, lineOption: LineOption?) =
        openXmlFile(trainNumber, pathId, connectivityMode, destPageId, showMessages, hideRequiredMessages, fileName, stationId, lineOption)

    /**
     * Each known item replaces the content screen under its own tag and closes the drawer. Logout
     * runs loadModel in a lifecycle-bound coroutine. An unknown item returns false without closing
     * the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_search -> showMainFragment()
            R.id.nav_admin -> showScreen(AdminFragment(), "ZOB", "Admin")
            R.id.nav_bug_reports -> showScreen(BugFragment(), "BUG", "Hlášení chyb")
            R.id.nav_settings -> showScreen(SettingsFragment(), "SETTINGS", "Nastavení")
            R.id.nav_about -> showScreen(AboutFragment(), "ABOUT", "O aplikaci")
            R.id.nav_links -> showScreen(ReferencesFragment(), "LINKS", "Odkazy")
            R.id.nav_logout -> lifecycleScope.launch { loadModel(this@MainActivity) }
            else -> return false
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Unlike showMainFragment, this sets both the view model's title and the action bar title.
     */
    private fun showScreen(fragment: Fragment, tag: String, title: String) {
        supportFragmentManager.beginTransaction().replace(R.id.frag_content, fragment, tag).commit()
        getMainViewModel().toolbarTitle = title
        supportActionBar?.title = title
    }

    /** PDF of a found train: a stored one opens at once, otherwise it is downloaded first. */
    override fun onDisplayActionButtonClick(train: Train2, connectivityMode: ConnectivityMode) {
        // With OFFLINE mode, the name in filenamePDFOffline (or fileName when that is empty) goes
        // straight to PdfOpenObserver and nothing is downloaded. Otherwise the PDF is downloaded
        // through the MAIN search fragment's view model, and nothing happens if that fragment is
        // absent.
        getMainViewModel().settingsBinding = train
        if (connectivityMode == ConnectivityMode.OFFLINE) {
            PdfOpenObserver(this).onChanged(train.filenamePDFOffline.ifEmpty { train.fileName })
            return
        }
        val search = supportFragmentManager.findFragmentByTag("MAIN") as? SearchFragment ?: return
        search.searchViewModel.downloadDataTimetable(train.copy(source = FileType.PDF), false, true)
    }

    /** XML timetable of a found train: downloaded (unless stored), then the registration runs. */
    override fun onPlaceCompressedButtonClick(train: Train2, connectivityMode: ConnectivityMode) {
        // The origin stored on the train is the mode's enum name. Offline, the D3 check suspends
        // inside a lifecycle coroutine before registration starts, with wasEnhanced set to true.
        // Online, the XML is downloaded through the search fragment, which must exist.
        val online = connectivityMode == ConnectivityMode.ONLINE
        setTrainData(connectivityMode.name, Train(train, online, LineOption.of(train.activityType)))
        if (!online) {
            lifecycleScope.launch {
                getMainViewModel().train?.secured = getMainViewModel().runsOnD3(train.fileName)
                handleRegistration(RegistrationData2(train.trainNumberString, train.paIdent, train.fileName, train.comp ?: "", getMainViewModel().train?.secured == true, train.trIdent ?: "", true))
            }
            return
        }
        val search = supportFragmentManager.findFragmentByTag("MAIN") as? SearchFragment ?: return
        search.searchViewModel.downloadDataTimetable(train.copy(source = FileType.XML), false, true)
    }

    /** A finished download: the PDF screen opens, or the XML timetable's registration starts. */
    suspend fun onNavigationEvent(event: NavigationEvent) {
        val model = getMainViewModel()
        when (event) {
            is NavigateToPDF -> {
                model.settingsBinding = event.train
                model.appUpdater.holder = PdfRequestHolder(event.ttpRequest)
                PdfOpenObserver(this).onChanged(event.train.extraInfo.ifEmpty { event.fileRequestHv.file_name })
            }
            is NavigateToXML -> {
                val train = model.train
                train?.secured = model.runsOnD3(event.filename)
                ViewStateObserver(2, this).onChanged(RegistrationData2(event.trainNumber.toString(), event.paIdent, event.filename,
                    train?.result?.comp ?: "", train?.secured == true, event.trainTransportID ?: "", event.wasEnhanced))
            }
            else -> {}
        }
    }
}
