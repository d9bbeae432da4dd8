/*
 * Robolectric tests that drive the signed-in main screen against one stub backend shared by the
 * whole class. Each test calls signedIn(), which stores a user row, marks the active network
 * online and builds the activity. The test then works the screen through ComposeTree and checks
 * shared preferences, database rows and the intents it starts. Started intents are read by
 * nextStarted(), which polls the main looper. The database and AppCompatDelegate's night mode are
 * process-wide, so tests clear the tables they rely on, and dayMode() resets the night mode after
 * each test.
 */
package cz.melterel.etd.main_compose

import android.Manifest
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import java.util.Locale
import java.util.Date
import java.text.SimpleDateFormat
import java.io.File
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.main.compose.MainDestination
import app.filedownload.ConnectivityMode
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16
import app.settings.SpeedometerStore
import app.ui.station.SpeedometerType
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.launch.JWTLoginActivity
import cz.melterel.etd.launch.LaunchActivityHV
import cz.melterel.etd.model.database.tables.UserEntity
import cz.melterel.etd.spo.model.SPORepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import cz.melterel.etd.model.network2.requests.FileRequestHv
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import stubs.gpsbox.GpsBox
import testing.ComposeTree
import testing.waitUntil
import java.time.Duration

/** The compose main screen (MainComposeActivity) of a signed-in driver, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class MainComposeTest {
    /**
     * The stub is started once before the first test and stopped after the last. pointAppAtThis
     * runs before any test builds the screen, so every test's requests reach this one server.
     */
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

    /**
     * Read on each use, so every test gets the application Robolectric created for it, and the
     * component cast from it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as EtdApp
    private val module get() = app.generatedComponent() as AppModule

    /** A driver signed in as JWTLoginHelper stores one, then the main screen. */
    private fun signedIn(): Pair<MainComposeActivity, ComposeTree> {
        // The token's expiry is now plus 3_600_000 ms, one hour ahead, so the stored driver counts
        // as signed in for the whole test.
        runBlocking {
            module.userRepoProvider.get().insertUser(
                UserEntity(null, null, "Jan Novák", "novakj", "novakj", null, null, "token", System.currentTimeMillis() + 3_600_000)
            )
        }
        // the device is online (Robolectric's network has no capabilities until given some)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are bound to the current active network, the same handle that
        // updateCheckAutoTimeAndInternet later drops.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
        // The controller is kept in started before setup() runs create, start and resume, so
        // dayMode() can destroy it even when a later wait in this method fails.
        val activity = Robolectric.buildActivity(MainComposeActivity::class.java).also { started = it }.setup().get()
        // The text "Vyhledat" appearing is taken as the sign that the screen has composed its
        // search form.
        return activity to ComposeTree(activity).also { it.waitForText("Vyhledat") }
    }

    /** The main screen this test started; it ends with the test, so a later test's night mode does not recreate it. */
    private var started: ActivityController<MainComposeActivity>? = null

    /**
     * Polls for up to 10 s of wall time. Each pass idles the main looper for 100 ms of simulated
     * time so that posted work runs, then takes the next started intent, which consumes it. A 20
     * ms real sleep lets background threads progress. It throws AssertionError if nothing was
     * started.
     */
    private fun nextStarted(): Intent {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no activity started")
    }

    @After
    fun dayMode() {
        // started is null only if signedIn() never ran, for example when the test failed before
        // it.
        started?.destroy()
        // The default night mode is static for the process, and tests switch it to MODE_NIGHT_YES,
        // so it is reset here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun drawerRoutesDialogsAndNightMode() {
        val (activity, screen) = signedIn()
        // A linked map keeps insertion order. The destinations are visited as listed, which leaves
        // SETTINGS as the shown route when the loop ends.
        val shown = linkedMapOf(
            MainDestination.HELP to "HelpDesk Example Corp",
            MainDestination.ABOUT to "HD EC",
            MainDestination.SAVED_RECORDS to "Vyhledání Offline",
            MainDestination.GPSCOM to "GPS přijímač přes Bluetooth",
            MainDestination.SEARCH to "Vyhledat",
            MainDestination.SETTINGS to "Vymazání záznamů",
        )
        for ((route, text) in shown) {
            // The route's label is clicked, and then a text that only that destination shows is
            // awaited.
            screen.click(route, exact = true)
            screen.waitForText(text)
        }

        // a 401 from the server: the unauthorized dialog
        (activity.spoTracksViewModelLazy.value.repository as SPORepositoryImpl).sendUnauthorizedErrorEvent()
        screen.waitForText("Neplatné přihlášení")

        // the logout asks first; "Ano" deletes the driver and starts the app again at its launcher
        screen.scrollTo("Odhlásit")
        screen.click("Odhlásit", exact = true)
        screen.waitForText("Opravdu se chcete odhlásit?")
        screen.click("Ano", exact = true)
        // nextStarted() consumes the intent, so the next started activity is what the test sees
        // after this point.
        assertEquals(LaunchActivityHV::class.java.name, nextStarted().component?.className)
        // After "Ano", no user row is left in the repository.
        assertNull(runBlocking { module.userRepoProvider.get().getUser() })

        screen.clickTag("nightMode")
        // The default of false makes the assertion fail when the key was never written.
        assertTrue(app.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE).getBoolean("night_mode_status", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun settingsDayModeStartFromItsTimePicker() {
        val screen = signedIn().second
        screen.click(MainDestination.SETTINGS, exact = true)
        screen.waitForText("Čas denního režimu nenastaven")
        screen.click("Čas denního režimu nenastaven", exact = true)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // 6:30 is stored as minutes since midnight: 6 × 60 + 30 = 390, the value asserted below.
        picker.updateTime(6, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.waitForText("Denní režim od 06:30")
        // The default of -1 separates "never stored" from any real minute count.
        assertEquals(390, app.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE).getInt("day_mode_start_minutes", -1))
    }

    @Test
    fun settingsListTodaysLogFileAndShareIt() {
        val screen = signedIn().second
        screen.click(MainDestination.SETTINGS, exact = true)
        // The file name uses yyyy-MM-dd with Locale.US, so the digits are ASCII whatever the
        // device locale is.
        val today = File(app.filesDir, "logs/log_" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + ".txt")
        screen.scrollTo(today.name)
        // Index 0 is the first clickable element that follows the file's name.
        screen.clickAfter(today.name, 0) // its send button
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file is shared through a content URI, not a file path.
        assertEquals("content", uri.scheme)
        // Only the first 100 characters of the file, or fewer if it is shorter, are compared with
        // the start of the shared stream.
        assertTrue(app.contentResolver.openInputStream(uri)!!.reader().readText().startsWith(today.readText().take(100)))
    }

    @Test
    fun gpscomRouteListsTheBondedBox() {
        // Permissions are granted and the box is paired before the screen is built, so the bonded
        // device is already there when the route lists devices.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        GpsBox(arrayOf(doubleArrayOf(50.088, 14.4208), doubleArrayOf(50.089, 14.43)), 60.0).pair(app)
        val screen = signedIn().second
        screen.click(MainDestination.GPSCOM, exact = true)
        // Unlike most clicks here, this one is not exact.
        screen.click("Pokračovat")
        screen.waitForText(GpsBox.ADDRESS)
    }

    @Test
    fun settingsStartModeFromItsListAndTheDayNightSwitch() {
        val screen = signedIn().second
        val prefs = app.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
        screen.click(MainDestination.SETTINGS, exact = true)
        screen.waitForText("Zapínat v režimu")
        // the stored start mode (none yet: GPS) on its button; its list chooses another
        screen.click("GPS", exact = true)
        screen.click("Čas", exact = true)
        screen.waitUntil("the chosen mode on its button, the list closed") { screen.texts().let { "Čas" in it && "GPS" !in it } }
        // Choosing "Čas" stores 1. The default of -1 shows whether the key is missing.
        assertEquals(1, prefs.getInt("start_auto_mode", -1))
        // the day/night control switches to the night mode
        screen.click("Denní/noční", exact = true)
        // Waits for the stored flag, then checks the global mode that AppCompatDelegate applied.
        screen.waitUntil("the night mode stored") { prefs.getBoolean("night_mode_status", false) }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun trainSearchInputRulesAndResult() {
        val screen = signedIn().second
        screen.click("Vyhledat", exact = true)
        screen.waitForText("Číslo vlaku nezadáno")

        // Seven digits are rejected outright, and the field stays empty.
        screen.type("trainNumber", "1234567")
        assertEquals("", screen.fieldText("trainNumber"))
        screen.type("trainNumber", "40601")
        screen.type("hvNumber", "1234567890123")
        // Thirteen digits are cut to the first twelve.
        assertEquals("123456789012", screen.fieldText("hvNumber"))
        // Three digits are accepted while typing, but searching with them shows the 12-character
        // message.
        screen.type("hvNumber", "123")
        screen.click("Vyhledat", exact = true)
        screen.waitForText("Číslo HV musí mít 12 znaků")
        // An empty HV number is allowed, so the next search proceeds.
        screen.type("hvNumber", "")

        screen.click("Vyhledat", exact = true)
        // the cancelled train's card
        screen.waitForText("Zrušen", 15_000)
        assertTrue(screen.hasText("40601 Pn"))
    }

    @Test
    fun aTrainNotActivatedIsReportedAndItsButtonGoesBackToTheForm() {
        val screen = signedIn().second
        // The stub answers train 99999 as not activated.
        screen.type("trainNumber", "99999")
        screen.click("Vyhledat", exact = true)
        screen.waitForText("nebyla doposud aktivována", 15_000)
        screen.click("Vyhledat jiný vlak", exact = true)
        screen.waitForText("Vyberte dopravce")
    }

    @Test
    fun theHvNumbersSearchKeySearchesAWholeNumber() {
        val screen = signedIn().second
        screen.type("trainNumber", "40601")
        screen.type("hvNumber", "123456789012")
        // The keyboard action on a full 12-digit HV number starts the search without the button.
        screen.imeAction("hvNumber")
        screen.waitForText("Zrušen", 15_000)
    }

    @Test
    fun aFavouriteTrainWithAWholeHvNumberSearchesAtOnce() {
        // the database instance is static: the favourites that the other tests' searches stored go first
        module.databaseInstanceProvider.get().openHelper.writableDatabase.run {
            execSQL("DELETE FROM FavoriteTrain")
            // One favourite, train 40601, is stored before the screen is built, so its card shows
            // when the screen opens.
            execSQL("INSERT INTO FavoriteTrain (trainNumber, numOfSearch, lastSearchDate, companyCode) VALUES (40601, 1, 0, '1')")
        }
        val screen = signedIn().second
        screen.waitForText("40601")
        screen.type("hvNumber", "123456789012")
        // With a whole HV number already typed, clicking the favourite searches at once.
        screen.click("40601", exact = true)
        screen.waitForText("Zrušen", 15_000)
    }

    @Test
    fun backClosesTheFavouriteTrainsCard() {
        module.databaseInstanceProvider.get().openHelper.writableDatabase.run {
            execSQL("DELETE FROM FavoriteTrain")
            execSQL("INSERT INTO FavoriteTrain (trainNumber, numOfSearch, lastSearchDate, companyCode) VALUES (40601, 1, 0, '1')")
        }
        val (activity, screen) = signedIn()
        screen.waitForText("40601")
        // The back press is dispatched as the system would. The card consumes it, so the activity
        // does not finish.
        activity.onBackPressedDispatcher.onBackPressed()
        screen.waitUntil("the card closed") { !screen.hasText("40601") }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aResultOpensItsPdfAndTheStoredFileOpensOffline() {
        // the database instance is static: the timetables that the other tests stored go first
        module.databaseInstanceProvider.get().openHelper.writableDatabase.run {
            // Both the chunk table and the file table are cleared, so the saved records list only
            // this test's file.
            execSQL("DELETE FROM file_chunks")
            execSQL("DELETE FROM FileXMLEntity")
        }
        val screen = signedIn().second
        screen.type("trainNumber", "1234")
        screen.click("Vyhledat", exact = true)
        screen.waitForText("1234 Os", 15_000)
        // the train's day and departure, then the activation's departure and arrival, in the device's (Czech) time
        val day = SimpleDateFormat("dd.MM.", Locale.GERMAN).format(Date())
        assertTrue(screen.hasText("$day 06:05") && screen.hasText("06:05 – 06:58"))
        // the number searched is a favourite train now
        screen.waitUntil("1234 stored as a favourite") { 1234 in favouriteNumbers() }
        screen.clickInside("results", 0) // the card's PDF button: downloaded, then opened
        // peekNextStartedActivity only looks at the intent. The next line takes it.
        screen.waitUntil("the PDF screen", 20_000) { shadowOf(app).peekNextStartedActivity() != null }
        val online = shadowOf(app).nextStartedActivity
        assertEquals(PDFActivity::class.java.name, online.component?.className)
        assertEquals(ConnectivityMode.ONLINE, online.getSerializableExtra("connectivity"))
        // with the file's request, for which the PDF screen asks the file's lines and syncs their ETCS files
        assertEquals("SJR_1234.pdf", online.getParcelableExtra<FileRequestHv>("hv_file_request")?.file_name)
        // the PDF screen shows the downloaded train's pages
        val pdf = Robolectric.buildActivity(PDFActivity::class.java, online).setup()
        waitUntil("the train's pages") { pdf.get().binding.pdfView.pageCount > 0 }
        // Destroying the PDF screen here is why the search form is expected back afterwards.
        pdf.destroy()
        screen.waitForText("Číslo vlaku") // the finished download went back to the search form

        // the stored trains: the PDF opens from its file, offline
        screen.click(MainDestination.SAVED_RECORDS, exact = true)
        // The trailing space matches the record's title and not other texts that start with 1234.
        screen.waitForText("1234 ")
        assertTrue(screen.hasText("$day 06:05") && screen.hasText("06:05 – 06:58"))
        screen.clickAfter("1234 ", 0)
        // The intent is read directly, with no polling, so the click is expected to start the
        // activity at once.
        val offline = shadowOf(app).nextStartedActivity
        assertEquals(PDFActivity::class.java.name, offline.component?.className)
        assertEquals(ConnectivityMode.OFFLINE, offline.getSerializableExtra("connectivity"))
        screen.click("1234 ") // the card itself opens the PDF offline too
        // Here nextStarted() polls, because the card's click may start the activity later.
        assertEquals(ConnectivityMode.OFFLINE, nextStarted().getSerializableExtra("connectivity"))
    }

    /**
     * The cursor is read until moveToNext() is false, and use closes it. An empty table gives an
     * empty list.
     */
    private fun favouriteNumbers(): List<Int> =
        module.databaseInstanceProvider.get().openHelper.readableDatabase.query("SELECT trainNumber FROM FavoriteTrain").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }

    @Test
    fun aFoundTrainsXmlAsksForTheSpeedometerFirst() {
        val screen = signedIn().second
        screen.type("trainNumber", "1234")
        // A whole 12-digit HV number is needed for the XML path that asks for the speedometer.
        screen.type("hvNumber", "925475001234")
        screen.click("Vyhledat", exact = true)
        screen.waitForText("1234 Os", 15_000)
        // Index 1 within the results is the card's XML button. The file is downloaded first, then
        // the speedometer card appears.
        screen.clickInside("results", 1) // the card's XML button: downloaded, then the speedometer card
        screen.waitForText("Tachometr 4", 20_000)
        // While the speedometer card is shown, no activity has started yet.
        assertNull(shadowOf(app).peekNextStartedActivity())
        screen.click("Tachometr 2", exact = true)
        screen.click("Potvrdit", exact = true)
        val intent = nextStarted()
        assertEquals(XmlTTPActivityA16::class.java.name, intent.component?.className)
        // Choosing "Tachometr 2" stores SPEEDOMETER_N_UP before the timetable opens.
        assertEquals(SpeedometerType.SPEEDOMETER_N_UP, SpeedometerStore(app).getSpeedometerType())
        // opened on the train's day, the timetable lists the SPO of its file
        val timetable = ComposeTree(Robolectric.buildActivity(XmlTTPActivityA16::class.java, intent).setup().get())
        timetable.click("Menu")
        timetable.click("SPO", exact = true)
        timetable.waitForText("901", 15_000)
        assertTrue(timetable.hasText("902"))
    }

    @Test
    fun companiesOfTheSignInAreOfferedAndTheChoiceIsStored() {
        // the sign-in stores the driver's companies from the SZ token of the same access code
        val login = Robolectric.buildActivity(JWTLoginActivity::class.java).setup().get()
        // The redirect is retried until handleRedirect returns true.
        waitUntil("the sign-in's redirect") { login.loginHelper.handleRedirect("etd-login://token?access=ETD-1001") }
        waitUntil("the main screen after the sign-in") { shadowOf(app).nextStartedActivity != null }
        // signedIn() stores its user again and opens the main screen with the companies that the
        // sign-in stored.
        val screen = signedIn().second
        screen.click("Vyberte dopravce", exact = true)
        screen.click("České dráhy, a.s.", exact = true)
        assertEquals("ČD", app.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE).getString("company_name", null))
        // Exactly one text with the company name shows that the list closed and only the button
        // shows the choice.
        screen.waitUntil("the chosen company on its button") { screen.texts().count { it == "České dráhy, a.s." } == 1 && !screen.hasText("Vyberte dopravce") }
    }

    @Test
    fun updateCheckAutoTimeAndInternet() {
        // AUTO_TIME is set to 0 before the screen starts, so the dialog appears during its
        // start-up.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        val (activity, screen) = signedIn()
        // a clock set by hand: the driver is asked to turn on the automatic time
        assertEquals("Zapněte automatické nastavení data a času.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Play (its fake manager here) answers "no update": no update flow starts
        assertFalse((activity.appUpdateManager as FakeAppUpdateManager).isConfirmationDialogVisible)

        // the connection drops: the train search offers the stored trains
        val manager = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        // The network is left with empty capabilities.
        manager.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        // The test calls onLost itself on every registered callback, so the screen sees the drop.
        manager.networkCallbacks.forEach { it.onLost(network) }
        screen.waitForText("Vyhledání Offline")
    }
}

