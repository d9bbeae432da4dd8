/*
 * Exercises MainActivity and the screens it opens, against a stub backend started once for the
 * class. Before each test, signIn clears the preferences and feeds an access code to
 * JWTLoginActivity, waits for the stored session, then runs the splash until it has backed the
 * token up. It ends by clearing the started-activity queue. audible then sets a hearable music
 * volume. launch builds the main screen and keeps its controller for pause, resume and destroy.
 * Tests search trains, open PA-ident documents and timetables, answer the D3 registration and
 * sound dialogs, and change settings and favourites. They also queue bug reports, reading results
 * from Room, preferences, toasts, dialogs and the stub's recorded requests.
 */
package cz.melterel.etd.main

import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.media.AudioManager
import app.main.callbacks.VolumeChangeHandler
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.etcs.collector.EtcsCollector
import app.ui.station.StationItem
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import app.settings.SpeedometerStore
import app.ui.station.SpeedometerType
import cz.melterel.etd.xmlttp.activities.XmlTTPActivity
import androidx.appcompat.app.AppCompatDelegate
import app.search.SearchFragment
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.launch.JWTLoginActivity
import cz.melterel.etd.launch.LaunchActivityHV
import cz.melterel.etd.launch.pictureactivity.PictureActivity
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.openid.JWTTokenBackupController
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16
import cz.melterel.etd.xmlttp.model.IntentXmlData
import cz.melterel.etd.xmlttp.activities.XMLIntegratedTTPActivity
import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.model.repositories.FavoriteTrainsRepository
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowAlertDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import mainscreen.MdmServiceConnection
import stubs.backend.StubBackend
import java.time.Duration
import testing.ComposeTree
import testing.waitUntil

/** The main screen from a signed-in start (as JWTLoginHelper signs in and the splash backs the token up) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        private lateinit var server: StubBackend

        @BeforeClass @JvmStatic
        fun startStub() {
            server = StubBackend.start(0)
            StubBackend.pointAppAtThis(server)
        }

        @AfterClass @JvmStatic
        fun stopStub() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as EtdApp
    /**
     * A getter, so each test reads the current Application's preferences, under the file name that
     * the session and setting keys below live in.
     */
    private val prefs get() = app.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    /**
     * ETD-1001 is the default driver. The test comments below describe ETD-1002 as a driver
     * without the auditor role.
     */
    @Before
    fun signIn() = signIn("ETD-1001")

    /** The sign-in screen takes [access] at its redirect address and stores the user; the splash backs the token up. */
    private fun signIn(access: String) = runBlocking {
        // Cleared first, so that the session_exp_time awaited below is written by this sign-in and
        // not left over from an earlier one.
        prefs.edit().clear().commit()
        val login = Robolectric.buildActivity(JWTLoginActivity::class.java).setup()
        // handleRedirect returns false until the page's config is loaded, so it is retried until
        // it takes the code.
        waitUntil("the sign-in page") { login.get().loginHelper.handleRedirect("etd-login://token?access=$access") }
        waitUntil("the signed-in user") { prefs.contains("session_exp_time") }
        // The login finishing is the sign that its follow-up work is done.
        waitUntil("the companies stored and the main screen started") { login.get().isFinishing }
        // Destroyed so the login activity does not outlive the sign-in.
        login.destroy()
        val users = (app.generatedComponent() as AppModule).userRepoProvider.get()
        val user = users.getUser()!!
        // the launcher goes to the splash, which backs the token up before it opens the main screen
        val splash = Robolectric.buildActivity(PictureActivity::class.java).setup()
        // The backup controller must exist, and the wait passes only once its stored token equals
        // the signed-in user's.
        waitUntil("the token backed up") { users.jwtTokenBackupController!!.tokenAndExpiration?.first == user.jwtToken }
        splash.destroy()
        // Without this, the first nextStartedActivity read in a test would return the sign-in's
        // start instead of the one under test.
        shadowOf(app).clearNextStartedActivities() // the sign-in went on to the compose main screen
    }

    // Robolectric's music stream starts at 0 (its default 7 is clamped before the maximum 15 is set); a registration waits for the sound dialog at 10 % or less
    @Before
    fun audible() = app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)

    /**
     * The default night mode is static in AppCompatDelegate and outlives the test. Resetting it
     * after each test keeps a night switch from carrying into the next.
     */
    @After
    fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    /**
     * Set by each launch(). Tests destroy it through this field, and in one test a local variable
     * of the same name shadows it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * The looper is idled after setup(), so work posted during creation has run before the test
     * starts reading views.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looked up by the tag MAIN. The cast throws if another fragment holds that tag.
     */
    private fun search(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag("MAIN") as SearchFragment

    @Test
    fun drawerItemsOpenTheirScreensAndDayNightSwitches() {
        val activity = launch()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frag_content) is SearchFragment)
        assertEquals("Jízdní řády", activity.supportActionBar?.title)
        // the drawer header opens the SPO test screen
        activity.binding.navHeader!!.infoPanel.performClick()
        // Reading nextStartedActivity removes the intent from the queue, so later checks only see
        // newer starts.
        assertEquals(cz.melterel.etd.spo.ui.TestSPOActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // a volume key goes on to the system; the MDM service is bound only while the screen is shown
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        controller.pause()
        // Paused, no MdmServiceConnection is bound; after resume one is bound again.
        assertTrue(shadowOf(app).boundServiceConnections.none { it is MdmServiceConnection })
        controller.resume()
        assertTrue(shadowOf(app).boundServiceConnections.any { it is MdmServiceConnection })

        val menu = activity.binding.navigationView.menu
        // The version title is filled in asynchronously, so the drawer is only checked once it
        // reads 1.0.
        waitUntil("the user and version") { menu.findItem(R.id.versionNumber).title.toString().trim() == "1.0" }
        // Each drawer item is paired with the tag of the fragment it must put in frag_content.
        // nav_search comes last, so the screen ends on the search fragment where it began.
        for ((item, tag) in listOf(R.id.nav_admin to "ZOB", R.id.nav_bug_reports to "BUG", R.id.nav_settings to "SETTINGS",
                R.id.nav_about to "ABOUT", R.id.nav_links to "LINKS", R.id.nav_search to "MAIN")) {
            menu.performIdentifierAction(item, 0)
            idle()
            assertEquals(tag, activity.supportFragmentManager.findFragmentById(R.id.frag_content)?.tag)
        }

        // The switch both stores night_mode_status and sets the global night mode, which recreates
        // the activity.
        shadowOf(activity).clickMenuItem(R.id.daynight)
        idle()
        assertTrue(prefs.getBoolean("night_mode_status", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // After the recreation the controller returns the new instance, so the old activity
        // reference is no longer used.
        val night = controller.get() // the switch recreated the screen
        night.binding.navigationView.menu.performIdentifierAction(R.id.nav_logout, 0)
        // peek leaves the intent queued, so the next line can take it.
        waitUntil("the launcher") { shadowOf(night).peekNextStartedActivity() != null }
        val next = shadowOf(night).nextStartedActivity
        assertEquals(LaunchActivityHV::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("EXIT", false))

        // a driver whose token gives no auditor role has no admin item
        signIn("ETD-1002")
        // Signing in as the other driver and building a fresh screen shows the admin item missing
        // from its drawer.
        assertNull(launch().binding.navigationView.menu.findItem(R.id.nav_admin))
    }

    @Test
    fun searchByNumberShowsTrainsAndPaIdents() {
        val screen = search(launch())
        screen.binding.vVSearchBtn.performClick()
        // An empty field gives this toast and starts no search.
        assertEquals("Číslo vlaku nezadáno", ShadowToast.getTextOfLatestToast())
        // Reset so the next assertion reads a new toast rather than the previous one.
        ShadowToast.reset()
        screen.binding.searchActionPanel.btnSendSearch.performClick() // the debug panel's send button submits the field too
        assertEquals("Číslo vlaku nezadáno", ShadowToast.getTextOfLatestToast())
        // Eleven digits, more than a train number allows; the click must neither search nor throw.
        screen.binding.trainDisplayField.setText("99999999999") // too long for a train number: no search, no crash
        screen.binding.vVSearchBtn.performClick()

        screen.binding.trainDisplayField.setText("1234")
        screen.binding.vVSearchBtn.performClick()
        // Waits for the PA idents first; by then the list of found trains must be filled too.
        waitUntil("the PA idents") { (screen.binding.layoutRenveZa.rvRenveZa.adapter?.itemCount ?: 0) > 0 }
        assertTrue((screen.binding.rvFoundTrains.adapter?.itemCount ?: 0) > 0)
        assertEquals(View.VISIBLE, screen.binding.layoutRenveZa.root.visibility)
        // The searched train also appears among the favourites.
        waitUntil("the favourite") { screen.adapterFavTrains.itemCount > 0 }
    }

    @Test
    fun pdfAndXmlOfAPaIdentAreStoredAndOpenThenFoundOffline() {
        val db = DatabaseInstance.getInstance(app)
        runBlocking { db.fileDao.deleteAll(); db.fileXMLDao.deleteAll() } // other tests' trains (the database outlives a test)
        val activity = launch()
        val screen = search(activity)
        // a finished download starts a new search, so the train is searched before each row button
        fun open(button: Int, viewer: Class<*>): Intent {
            val rows = paIdentRows(activity, "1234")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row's buttons take one click a second
            rows.getChildAt(0).findViewById<View>(button).performClick()
            waitUntil("the viewer") { shadowOf(activity).peekNextStartedActivity() != null }
            return shadowOf(activity).nextStartedActivity.also { assertEquals(viewer.name, it.component?.className) }
        }
        // The PDF screen is built from the intent the row button started, so it gets the same
        // extras the app passed.
        val pdf = Robolectric.buildActivity(PDFActivity::class.java, open(R.id.btnPDF, PDFActivity::class.java)).setup().get()
        // the PDF screen's documents button: the train's one valid document (ZOB 501 with its VV 701) opens at once
        pdf.binding.controls.secondaryButton.performClick()
        waitUntil("the ZOB") { shadowOf(pdf).peekNextStartedActivity() != null }
        // 501 is the only valid ZOB of this train. 0 is the default, so a missing extra fails.
        assertEquals(501L, shadowOf(pdf).nextStartedActivity.getLongExtra("zob_id", 0))
        open(R.id.btnXML, XmlTTPActivityA16::class.java)
        // Exactly one stored PDF and one stored XML, both from this test, because the tables were
        // emptied at its start.
        assertEquals(1, runBlocking { db.fileDao.getAllNames() }?.size)
        assertEquals(1, runBlocking { db.fileXMLDao.getAllNames() }?.size)

        // offline, the search goes over the stored files
        val cm = shadowOf(activity.getSystemService(android.net.ConnectivityManager::class.java))
        // Each registered network callback is told that the active network was lost, which puts
        // the app offline without changing the shadowed connectivity state.
        cm.networkCallbacks.forEach { it.onLost(activity.getSystemService(android.net.ConnectivityManager::class.java).activeNetwork!!) }
        // Clears the earlier results, so the wait below is met only by the offline search.
        screen.resetSearch()
        screen.binding.trainDisplayField.setText("1234")
        screen.binding.vVSearchBtn.performClick()
        waitUntil("the stored train") { (screen.binding.rvFoundTrains.adapter?.itemCount ?: 0) > 0 }
        // a train not stored is not found
        screen.binding.trainDisplayField.setText("771")
        screen.binding.vVSearchBtn.performClick()
        // Offline, a train with no stored file gives the not-found message.
        waitUntil("the miss") { screen.binding.tvMessage.text.toString() == "Vlak nenalezen" }
    }

    /** The PA-ident rows of train [number], searched for on the main screen. */
    private fun paIdentRows(activity: MainActivity, number: String): RecyclerView {
        val screen = search(activity)
        screen.binding.trainDisplayField.setText(number)
        screen.binding.vVSearchBtn.performClick()
        val rows = screen.binding.layoutRenveZa.rvRenveZa
        // Also checking the first row's PDF tag for the number stops rows left from an earlier
        // search of another train from satisfying the wait.
        waitUntil("the PA idents") { rows.childCount > 0 && screen.binding.layoutRenveZa.root.isShown &&
            (rows.getChildAt(0).findViewById<View>(R.id.btnPDF).tag as String).contains(number) }
        return rows
    }

    /** The PDF screen of [number]'s first PA ident, opened from the train search. */
    private fun pdfScreen(activity: MainActivity, number: String): ActivityController<PDFActivity> {
        val rows = paIdentRows(activity, number)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row's buttons take one click a second
        rows.getChildAt(0).findViewById<View>(R.id.btnPDF).performClick()
        waitUntil("the PDF screen") { shadowOf(activity).peekNextStartedActivity() != null }
        // Returned as a controller, so the caller destroys the PDF screen when done.
        return Robolectric.buildActivity(PDFActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
    }

    @Test
    fun documentsButtonAsksWhichOfSeveralValidDocumentsToOpenAndTheAcknowledgedOneIsFoundByTheAdminSearch() {
        val activity = launch()
        val pdf = pdfScreen(activity, "40601") // ZOB 502 and 503
        pdf.get().binding.controls.secondaryButton.performClick()
        val fm = pdf.get().supportFragmentManager
        fun list() = fm.findFragmentByTag("DialogChooseVD")?.view?.findViewById<RecyclerView>(R.id.vd_recycler)
        // Both valid documents are offered, and the next line checks that nothing has been started
        // before the driver chooses.
        waitUntil("the choice of both") { list()?.adapter?.itemCount == 2 }
        assertNull(shadowOf(pdf.get()).peekNextStartedActivity())

        // ZOB 503 chosen and acknowledged: its quittance stored, sent, and the screen left
        idle()
        (0 until list()!!.childCount).map { list()!!.getChildAt(it) as TextView }.single { "22:35" in it.text }.performClick()
        val zobIntent = shadowOf(pdf.get()).nextStartedActivity
        assertEquals(503L, zobIntent.getLongExtra("zob_id", 0))
        val zob = Robolectric.buildActivity(cz.melterel.etd.zob.ui.ZobActivity::class.java, zobIntent).setup().get()
        val quittances = DatabaseInstance.getInstance(app).zobQuittanceDao
        // The quittance row exists once the ZOB is opened, and it is gone again once sent.
        waitUntil("the ZOB's quittance") { runBlocking { quittances.getByZobId(503) }.isNotEmpty() }
        zob.binding.footerLayout.acknowledgeRow.acknowledgeButton.performClick()
        // Acknowledging finishes the ZOB screen at once, before the quittance has gone out.
        assertTrue(zob.isFinishing)
        waitUntil("the quittance sent") { runBlocking { quittances.getByZobId(503) }.isEmpty() }
        pdf.destroy()

        // the admin search by train finds the driver's acknowledgement
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_admin, 0)
        idle()
        val admin = activity.supportFragmentManager.findFragmentByTag("ZOB")!!
        // The admin fragment is expected to hold exactly one search-by-train tab.
        val byTrain = admin.childFragmentManager.fragments.filterIsInstance<admintabs.SecondarySearchFragment>().single()
        byTrain.binding.etTrainNumber.setText("40601")
        byTrain.binding.btnSearch.performClick()
        // The result starts with the ZOB that was just acknowledged.
        waitUntil("the acknowledgement found") { byTrain.binding.tvTrainResult.text.startsWith("ZOB 503") }
        controller.destroy()
    }

    @Test
    fun documentsButtonShowsNenalezenoWithoutABrakeRecord() {
        val activity = launch()
        val pdf = pdfScreen(activity, "771") // only its VV 702: no ZOB to open
        pdf.get().binding.controls.secondaryButton.performClick()
        // With no ZOB for this train, the status line says Nenalezeno and is visible.
        waitUntil("Nenalezeno") { pdf.get().binding.statusText.text.toString() == "Nenalezeno" }
        assertEquals(View.VISIBLE, pdf.get().binding.statusText.visibility)
        pdf.destroy()
        controller.destroy()
    }

    @Test
    fun favouritesSortByDateAndTheirHistoryIsDeleted() {
        val favourites = FavoriteTrainsRepository(DatabaseInstance.getInstance(app).favoriteTrainsDao)
        runBlocking {
            favourites.deleteAll()
            // The two favourites differ in their third value (1 000 against 2 000), the one the
            // sort is expected to follow.
            favourites.saveFavouriteTrain(FavoriteTrain(771, 1, 1_000, "RJ"))
            favourites.saveFavouriteTrain(FavoriteTrain(1234, 1, 2_000, "CD"))
        }
        val screen = search(launch())
        waitUntil("the favourites") { screen.adapterFavTrains.itemCount == 2 }
        screen.binding.sortIcon.performClick()
        // The first click puts the smaller value first; the second click reverses the order.
        assertEquals(listOf(771, 1234), screen.adapterFavTrains.trains.map { it.trainNumber })
        screen.binding.sortIcon.performClick()
        assertEquals(listOf(1234, 771), screen.adapterFavTrains.trains.map { it.trainNumber })

        screen.binding.spoPreviewBtn.btnPreviewButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The history button asks before deleting, and the positive button confirms.
        assertEquals("Smazat přehled vlaků", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the empty history") { screen.adapterFavTrains.itemCount == 0 }
        assertTrue(runBlocking { favourites.getAll() }.isEmpty())
        screen.binding.spoPreviewBtn.btnPreviewButton.performClick()
        // With the history empty, the same button only shows a toast.
        assertEquals("Historie je prázdná", ShadowToast.getTextOfLatestToast())
        controller.destroy()
    }

    /** Train 40601, whose timetable runs on a D3 section, found online and its XML timetable downloaded: the D3 question. */
    private fun d3Question(activity: MainActivity): AlertDialog {
        // Each caller gets the D3 question already showing, after its text has been checked.
        val rows = paIdentRows(activity, "40601")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row's buttons take one click a second
        rows.getChildAt(0).findViewById<View>(R.id.btnXML).performClick()
        // The safe cast lets a showing dialog of another type pass the wait without throwing.
        waitUntil("the D3 question") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).also {
            assertEquals("Chcete se zároveň s otevřením TJŘ vlaku 40601 na tento vlak přihlásit?", it.findViewById<TextView>(android.R.id.message)!!.text.toString())
        }
    }

    @Test
    fun d3TrainAsksThenRegistersWithTheMessagingTokenAndOpensItsTimetable() {
        val activity = launch()
        // the main screen's start stores this install's messaging token with the user
        val token = com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result
        val users = (app.generatedComponent() as AppModule).userRepoProvider.get()
        // Waits until the stored user carries this install's messaging token, so the registration
        // below can send it.
        waitUntil("the stored token") { runBlocking { users.getUser() }?.firebaseToken == token }

        d3Question(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "Ano": registered with the user's token
        waitUntil("the viewer") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(XmlTTPActivityA16::class.java.name, intent.component?.className)
        // The registration is kept in the process-wide EtcsCollector, which is why a later test
        // clears it first.
        assertEquals("40601", EtcsCollector.instance?.registrationData?.train_number)
        val sent = server.registrationRequests.last()
        // The stub records each registration body; the last one must carry both the train number
        // and the token.
        assertEquals(listOf("40601", token), listOf(sent["train_number"].asString, sent["user_token"].asString))

        // the timetable opens as a D3 ride with the stations of its route
        val viewer = Robolectric.buildActivity(XmlTTPActivityA16::class.java, intent).setup()
        // A lambda, so each call reads the current rows. Only StationItem rows count.
        val rows = { viewer.get().mainViewModel.liveDataHolder.rows.value.orEmpty().filterIsInstance<StationItem>() }
        waitUntil("the timetable's stations") { rows().isNotEmpty() }
        // The four stations of the route, as kilometre positions with three decimals.
        assertEquals(listOf("0.000", "22.400", "56.100", "86.300"), rows().map { it.kmPositionFormatted })
        assertTrue(rows().all { it.isD3 } && viewer.get().mainViewModel.trainInfo.isD3())
        // its file holds no SPO records: the notice that the train's SPO were not downloaded; its OK closes it, the timetable stays
        waitUntil("the SPO notice") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Nebyly staženy pokyny SPO pro váš vlak!"))
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Closing the notice leaves the timetable open.
        assertFalse(notice.isShowing || viewer.get().isFinishing)
        viewer.destroy()

        // offline, the stored D3 timetable opens at once as a D3 ride, the driver registered without the question
        val sentBefore = server.registrationRequests.size
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        val screen = search(activity)
        screen.resetSearch()
        screen.binding.trainDisplayField.setText("40601")
        screen.binding.vVSearchBtn.performClick()
        // Offline, a stored file shows its own open button instead of PA-ident rows.
        waitUntil("the stored train") { screen.binding.layoutFileButtons.fbOpenXml.isShown }
        screen.binding.layoutFileButtons.fbOpenXml.performClick()
        waitUntil("the viewer offline") { shadowOf(activity).peekNextStartedActivity() != null }
        val offline = shadowOf(activity).nextStartedActivity.getParcelableExtra<IntentXmlData>("intent_data")!!
        assertTrue(offline.isD3 && offline.isOffline)
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // no question waits
        // Exactly one new registration went out, for this train, without the question being asked.
        assertEquals("40601", server.registrationRequests.drop(sentBefore).single()["train_number"].asString)
    }

    @Test
    fun aLowVolumeHoldsTheRegistrationInTheSoundDialogUntilItIsRaised() {
        val activity = launch()
        EtcsCollector.instance!!.registrationData = null // an earlier test's registration
        val audio = app.getSystemService(AudioManager::class.java)
        // Volume 0 of the maximum 15 is below the 10 % at which the sound dialog holds the
        // registration.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)

        d3Question(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "Ano"
        idle()
        val sound = activity.supportFragmentManager.findFragmentByTag("DIALOG_SOUND") as VolumeChangeHandler
        fun proceed() = (sound.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // At volume 0, proceeding only shows the too-low toast, and nothing is registered.
        proceed()
        assertEquals(activity.getString(R.string.sound_dialog_too_low), ShadowToast.getTextOfLatestToast())
        assertNull(EtcsCollector.instance?.registrationData)
        // Raised to the stream's maximum, so the second proceed gets past the check and registers.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)
        proceed()
        waitUntil("the registration") { EtcsCollector.instance?.registrationData?.train_number == "40601" }
        controller.destroy()
    }

    @Test
    fun anExpiredTokenAsksForANewOneAndTheNewSignInSearches() {
        val activity = launch()
        // The expiry is 1 ms in the past, so the very next search finds the token expired.
        JWTTokenBackupController(app).saveTokenAndExpiration("expired", System.currentTimeMillis() - 1, "", "", "")
        search(activity).binding.trainDisplayField.setText("1234")
        search(activity).binding.vVSearchBtn.performClick()
        // The search sends the driver to the launcher instead of reaching the stub.
        assertEquals(LaunchActivityHV::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        controller.destroy()
        // signed in again, the splash, the main screen: the new token's search reaches the stub
        signIn("ETD-1002")
        // A PA-ident result reaching the screen shows the stub accepted the new token.
        paIdentRows(launch(), "1234")
    }

    @Test
    fun speedometerChosenForASidePanelTimetableIsStoredAndItsHeaderUsesIt() {
        val activity = launch()
        val rows = paIdentRows(activity, "1234")
        // a side-panel line asks for the speedometer before the registration
        rows.getChildAt(0).findViewById<View>(R.id.btnXMLPanel).performClick()
        val fm = activity.supportFragmentManager
        waitUntil("the speedometer dialog") { fm.findFragmentByTag("DialogChooseSpeedometer")?.view != null }
        // The third radio button maps to SpeedometerType index 2, the value checked right below.
        fm.findFragmentByTag("DialogChooseSpeedometer")!!.requireView().findViewById<RadioButton>(R.id.radioButton3).performClick()
        assertEquals(SpeedometerType.entries[2], SpeedometerStore(app).getSpeedometerType())

        waitUntil("the timetable") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(XmlTTPActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(XmlTTPActivity::class.java, intent).setup()
        val timetable = controller.get()
        // The timetable header reads the stored type, and its spinner shows it at the same
        // position 2.
        waitUntil("the header's speedometer") { timetable.mainViewModel.railwayDataModel.speedometerType == SpeedometerType.entries[2] }
        assertEquals(2, timetable.findViewById<Spinner>(R.id.sp_choose_speedometers).selectedItemPosition)
        controller.destroy() // left open, a later day/night switch would recreate it (AppCompatDelegate keeps it)
    }

    @Test
    fun speedometerIsChosenForAnIntegratedLine() {
        val activity = launch()
        val rows = paIdentRows(activity, "1234")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row's buttons take one click a second
        rows.getChildAt(0).findViewById<View>(R.id.btnXMLIntegrated).performClick()
        val fm = activity.supportFragmentManager
        waitUntil("the speedometer dialog") { fm.findFragmentByTag("DialogChooseSpeedometer")?.view != null }
        // The second radio button maps to index 1.
        fm.findFragmentByTag("DialogChooseSpeedometer")!!.requireView().findViewById<RadioButton>(R.id.radioButton2).performClick()
        assertEquals(SpeedometerType.entries[1], SpeedometerStore(app).getSpeedometerType())
        waitUntil("the timetable") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(XMLIntegratedTTPActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // this.controller is the main screen's controller from launch().
        this.controller.destroy()
    }

    @Test
    fun aD3TimetableWithoutTtpElementsAsksThenWarnsOfTheMissingD3DataBeforeItOpens() {
        val activity = launch()
        val rows = paIdentRows(activity, "771") // its timetable runs on a D3 section first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row's buttons take one click a second
        rows.getChildAt(0).findViewById<View>(R.id.btnXML).performClick()
        waitUntil("the dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        val ok = asked.getButton(DialogInterface.BUTTON_POSITIVE)
        // The positive button of the first dialog opens the timetable without TTP.
        assertEquals("Otevřít bez TTP", ok.text.toString())
        ok.performClick()
        // a D3 train's file without its D3 data: the helpdesk warning
        waitUntil("the D3 warning") { ShadowDialog.getLatestDialog() !== asked && ShadowDialog.getLatestDialog().isShowing }
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        // The warning carries the helpdesk number.
        assertTrue(warning.findViewById<TextView>(android.R.id.message)!!.text.contains("555 010 020"))
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "Otevřít": registered, then opened
        waitUntil("the timetable") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(XmlTTPActivityA16::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aDisplaySettingShowsTheStoredChoiceAndStoresAChange() {
        val activity = launch()
        // Opens settings anew on each call, so every lookup reads the view of the fragment
        // currently shown under SETTINGS.
        fun settingsRadio(id: Int): RadioButton {
            activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_settings, 0)
            idle()
            return activity.supportFragmentManager.findFragmentByTag("SETTINGS")!!.requireView().findViewById(id)
        }
        // block signals are shown until the driver says otherwise; showing the defaults writes nothing back
        assertTrue(settingsRadio(R.id.rb_display_navestidla_autobloku_yes).isChecked)
        // the row's label, as the first commit's Compose settings name it
        val group = settingsRadio(R.id.rb_display_navestidla_autobloku_yes).parent as View
        val rows = group.parent as android.view.ViewGroup
        // The label is the sibling just before the radio group in the same parent.
        assertEquals("Návěstidla automatického bloku", (rows.getChildAt(rows.indexOfChild(group) - 1) as TextView).text.toString())
        assertFalse(prefs.contains("stg_navestidla_autobloku"))
        assertTrue(listOf("display_history", "merge_row", "allow_etcs", "start_auto_mode").none(prefs::contains))
        settingsRadio(R.id.rb_display_navestidla_autobloku_no).performClick()
        // The default true in getBoolean means reading false proves the click wrote the value.
        assertFalse(prefs.getBoolean("stg_navestidla_autobloku", true))
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_search, 0)
        idle()
        // After leaving settings and returning, the radio shows the stored choice rather than the
        // default.
        assertTrue(settingsRadio(R.id.rb_display_navestidla_autobloku_no).isChecked)
        controller.destroy()
    }

    @Test
    fun theMainScreenSyncsZbhvsCodeListsIntoRoom() {
        launch()
        val module = app.generatedComponent() as AppModule
        val sr70 = module.sr70RepositoryProvider.get()
        // Waits for at least the two stations checked next.
        waitUntil("the SR70 stations") { runBlocking { sr70.getAll() }.size >= 2 }
        assertTrue(runBlocking { sr70.getAll() }.map { it.stationName }.containsAll(listOf("Praha hl.n.", "Kolín")))
        // The HV code list is synced into its own repository in the same start.
        assertTrue(runBlocking { module.hvRepositoryProvider.get().getAll() }.map { it.cislo }.containsAll(listOf("91547710001", "92547500123")))
    }

    @Test
    fun aTimetableScreenshotIsReportedFromTheDrawerAndQueuedWhileTheBackendIsDown() {
        val activity = launch()
        // the screenshot: a long click on the timetable's header
        val rows = paIdentRows(activity, "1234")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row's buttons take one click a second
        rows.getChildAt(0).findViewById<View>(R.id.btnXML).performClick()
        waitUntil("the timetable") { shadowOf(activity).peekNextStartedActivity() != null }
        val timetable = Robolectric.buildActivity(XmlTTPActivityA16::class.java, shadowOf(activity).nextStartedActivity).setup()
        timetable.get().findViewById<View>(R.id.screenshot_view).performLongClick()
        // The long click writes a file whose name starts with screenshot_ into the app's files
        // directory.
        waitUntil("the screenshot") { app.filesDir.list()!!.any { it.startsWith("screenshot_") } }
        timetable.destroy()

        fun report(): ComposeTree {
            activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_bug_reports, 0)
            return ComposeTree(activity)
        }
        // with the backend down the report waits in Room
        val port = java.net.URI(server.url()).port
        server.stop()
        val ui = report()
        ui.typeIn(0, "strojvedouci@example.cz") // the sender's address, asked first
        ui.click("Pokračovat")
        ui.click("Pokračovat") // the one screenshot is chosen already
        ui.typeIn(0, "Špatný čas odjezdu")
        ui.click("Pokračovat")
        ui.waitForText("Špatný čas odjezdu")
        ui.click("Odeslat")
        // The send fails with the backend down, and the report is queued in Room instead.
        ui.waitForText("Chyba")
        val queue = DatabaseInstance.getInstance(app).bugReportDao
        waitUntil("the queued report") { runBlocking { queue.getAllBugReportDTOs() }.size == 1 }

        // back up: a new report goes out at once and leaves the queued one, which the main screen's next start sends
        server = StubBackend.start(port)
        val again = report()
        // No address or note is typed this time, so the report goes out with a single empty note.
        again.click("Pokračovat")
        again.click("Pokračovat")
        again.click("Odeslat")
        again.waitForText("Odesláno")
        // back from the sent report goes to its overview
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        again.waitForText("Zpět")
        // Only this new report has reached the stub so far; the queued one is still waiting.
        assertEquals("", server.bugReports.single()["notes"].asJsonArray.single().asString)
        controller.destroy()
        // The queue is sent by a fresh start of the main screen, so it arrives second, at index 1.
        launch()
        waitUntil("the queued report sent") { server.bugReports.size == 2 && runBlocking { queue.getAllBugReportDTOs() }.isEmpty() }
        val queued = server.bugReports[1]
        assertEquals("strojvedouci@example.cz", queued["email"].asString)
        assertEquals("Špatný čas odjezdu", queued["notes"].asJsonArray.single().asString)
        // The queued report's one attachment is the timetable screenshot taken above.
        assertTrue(queued["attachments"].asJsonArray.single().asJsonObject["name"].asString.startsWith("screenshot_"))
        controller.destroy()
    }
}
