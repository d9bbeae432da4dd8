package cz.melterel.etd.xmlttp

import android.Manifest
import cz.melterel.etd.model.repositories.EVMERIORepository
import cz.melterel.etd.model.database.tables.UserEntity
import cz.melterel.etd.EtdApp
import cz.melterel.etd.AppModule
import com.google.gson.JsonParser
import app.map.ui.MapFragment
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.station.LocationSource
import app.viewmodel2.XmlBaseActivity
import testing.ComposeTree
import android.view.View
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filedownload.ConnectivityMode
import app.spo.model.FilterType
import cz.melterel.etd.main.openXmlIntent
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.network.response.TrainIdent
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16
import cz.melterel.etd.xmlttp.activities.XMLIntegratedTTPActivity
import app.station.StationInfoDialogFragment
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone
import cz.melterel.etd.xmlttp.model.Repositories
import kotlinx.coroutines.runBlocking
import options.LineOption
import org.junit.AfterClass
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import cz.melterel.etd.model.database.tables.SPOCheckedEntity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertNotEquals
import app.ui.station.RailCrossStationItem
import app.ui.station.StationItem
import app.ui.station.StationSelectionState
import app.panelitems.CrossingItem
import app.panelitems.MainItem
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragment
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroFragmentV2
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import cz.melterel.etd.evmerio.test.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.io.File
import java.time.Duration

/** The XML timetable ride screen of train 1234 (its file downloaded), against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class TimetableScreenTest {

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

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun openTrain1234(): XmlTTPActivityA16 = openTrain1234(LineOption.NORMAL_XML) as XmlTTPActivityA16

    /** The last timetable opened, for its lifecycle. */
    private lateinit var opened: ActivityController<XmlBaseActivity>

    /** Train 1234 opened with [option]; [spo] (SPORecord elements) goes into its file, [filter] is its day filter, [d3] a D3 line's ride. */
    @Suppress("UNCHECKED_CAST")
    private fun openTrain1234(option: LineOption, spo: String = "", filter: FilterType = FilterType.NONE, d3: Boolean = false): XmlBaseActivity {
        val app = RuntimeEnvironment.getApplication()
        val xml = File("stubs/backend/data/stubs/backend/files/TT_1234.xml").readText()
            .replace("</ETDTimetable>", if (spo.isEmpty()) "</ETDTimetable>" else "<SPORecords>$spo</SPORecords></ETDTimetable>")
        runBlocking {
            Repositories(DatabaseInstance.getInstance(app)).fileXmlRepository.saveFileToDatabaseWithChunks(
                FileXMLEntity("TT_1234.xml", TrainIdent(1234, "Os", null, null, null, null, null, listOf(1L), "PA-CZ54-1234-2026"),
                    System.currentTimeMillis(), "PA-CZ54-1234-2026", xml, 1L, false, 1L), false)
        }
        val intent = openXmlIntent(app, ConnectivityMode.ONLINE, true, 0, false, false, "PA-CZ54-1234-2026", 1234, "TT_1234.xml",
            "", "5457076", null, option, "", "", d3, System.currentTimeMillis(), filter, 0L)
        opened = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<XmlBaseActivity>, intent)
        val activity = opened.setup().get()
        settle(3000)
        return activity
    }

    @Test
    fun timetableOpensWithRowsHeaderAndSidePanel() {
        val activity = openTrain1234()
        // the header shows the train and its route
        val header = (activity.supportFragmentManager.findFragmentById(R.id.fragment_header) as HeaderFragment).binding
        assertEquals("1234|Praha hl.n. - Kolín", "${header.headerTrainNumber.text}|${header.headerRoute.text}")
        // the header's top line, the header, the rows and the side panel are on the screen
        for (panel in listOf(R.id.fragment_header_top_line, R.id.fragment_header, R.id.fragment1, R.id.fragment_side_panel)) {
            assertNotNull(activity.supportFragmentManager.findFragmentById(panel)!!.view)
        }
        // the rows built from the train's XML: its stations and its level crossing
        val rows = activity.mainViewModel.liveDataHolder.rows.value.orEmpty()
        assertEquals(listOf("0.000", "4.210", "14.530", "22.150", "31.480", "40.920", "52.240"), rows.filterIsInstance<StationItem>().map { it.kmPositionFormatted })
        assertEquals(listOf("Přejezd P1234"), rows.filterIsInstance<RailCrossStationItem>().map { it.point.railCross?.name })
        // the side panel's rows built from the stations
        val side = activity.supportFragmentManager.findFragmentById(R.id.fragment_side_panel) as JalvoTroFragmentV2
        assertEquals(listOf("Praha hl.n.", "Praha-Libeň", "Praha-Běchovice", "Úvaly", "Český Brod", "Pečky", "Kolín"),
            side.jalvoTroViewModel.items.orEmpty().filterIsInstance<MainItem>().map { it.name }.filter { it.isNotEmpty() })
        // and from the route's other rows: the crossing with its SPO label (901 starts there)
        assertEquals(listOf("901"), side.jalvoTroViewModel.items.orEmpty().filterIsInstance<CrossingItem>().single().labels)
    }

    @Test
    fun theZstChoiceListsTheStationsAndAStationsDirectionIsRedrawnOnTheSidePanel() {
        val activity = openTrain1234()
        val screen = ComposeTree(activity)
        screen.click("Menu")
        screen.click("ŽST")
        for (station in listOf("Praha hl.n.", "Praha-Libeň", "Praha-Běchovice", "Úvaly", "Český Brod", "Pečky", "Kolín")) assertTrue(screen.hasText(station))
        // Úvaly's first direction button (its start fixed): kept on the station, its rows redrawn on the side panel
        screen.clickAfter("Úvaly", 0)
        val uvaly = activity.mainViewModel.uiState.stationItems.value!!.filterIsInstance<StationItem>().single { it.getName() == "Úvaly" }
        assertEquals(StationSelectionState(true, false, false), uvaly.selectionState)
        val side = activity.supportFragmentManager.findFragmentById(R.id.fragment_side_panel) as JalvoTroFragmentV2
        assertNotNull(side.jalvoTroViewModel.trackState.redraws.value)
    }

    /** The rows the list shows, scrolled through from the top: each row's view with its name column. */
    private fun rowsOnScreen(activity: XmlBaseActivity): List<Pair<String, View>> {
        val list = activity.findViewById<RecyclerView>(R.id.rows_list)
        val rows = LinkedHashMap<String, View>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            for (child in (0 until list.childCount).map { list.getChildAt(it) }) {
                child.findViewById<TextView>(R.id.tvName)?.let { rows.putIfAbsent(it.text.toString(), child) }
            }
        }
        return rows.toList()
    }

    @Test
    fun rowsOfTheXmlShowInTheList() {
        val names = rowsOnScreen(openTrain1234()).map { it.first }
        assertEquals(listOf("Praha hl.n.", "Praha-Libeň", "P1234", "Praha-Běchovice", "Úvaly", "Český Brod", "Pečky", "Kolín"), names)
    }

    @Test
    fun crossingTapMarksItOperatedAndASecondTapClearsIt() {
        val activity = openTrain1234()
        val crossing = rowsOnScreen(activity).first { it.first == "P1234" }.second.findViewById<View>(R.id.content)
        val dao = DatabaseInstance.getInstance(RuntimeEnvironment.getApplication()).crossingDao
        crossing.performClick()
        settle(500)
        assertEquals(listOf("Přejezd P1234"), runBlocking { dao.getAll() }.map { it.crossingIdentification })
        // the timetable opened again shows the crossing operated, and so do its rows loaded again from the menu
        opened.pause().stop().destroy()
        val again = openTrain1234()
        fun crossingRow() = again.mainViewModel.liveDataHolder.rows.value!!.filterIsInstance<RailCrossStationItem>().single()
        assertTrue(crossingRow().isHighlighted)
        val before = crossingRow()
        val screen = ComposeTree(again)
        screen.click("Menu")
        screen.click("Načíst znovu")
        settle(1000)
        assertTrue(crossingRow() !== before && crossingRow().isHighlighted)
        rowsOnScreen(again).first { it.first == "P1234" }.second.findViewById<View>(R.id.content).performClick()
        settle(500)
        assertEquals(emptyList<String>(), runBlocking { dao.getAll() }.map { it.crossingIdentification })
    }

    @Test
    fun menuSortsTheRowsAndStoresTheLayoutRatio() {
        val activity = openTrain1234()
        val screen = ComposeTree(activity)
        screen.click("Menu")
        screen.click("Řazení")
        assertEquals(listOf("Kolín", "Pečky", "Český Brod", "Úvaly", "Praha-Běchovice", "P1234", "Praha-Libeň", "Praha hl.n."),
            rowsOnScreen(activity).map { it.first })
        screen.click("Menu")
        screen.click("Změna layoutu")
        screen.click("70 : 30")
        assertEquals("RATIO_70_30", activity.getSharedPreferences("shared_pref_2", 0).getString("layout_ratio", null))
    }

    @Test
    @Config(qualifiers = "land") // as the screen runs on the phones and normal tablets (XmlBaseActivity asks for landscape)
    fun menuListsTheCrossingsHidesAndShowsTheMapAndSwitchesToNightMode() {
        val activity = openTrain1234(LineOption.INTEGRATED)
        val screen = ComposeTree(activity)
        screen.click("Menu")
        screen.click("Přejezdy")
        val crossings = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(crossings.listView.adapter.getItem(0).toString().startsWith("Přejezd P1234 (km "))
        crossings.dismiss()
        fun map() = activity.supportFragmentManager.findFragmentById(R.id.fragmentMap)
        fun rowsShare() = activity.findViewById<View>(R.id.fragment1).let { it.width.toFloat() / (it.parent as View).width }
        screen.click("Menu")
        screen.click("Map", exact = true)
        settle(300)
        assertNull(map())
        assertEquals(1f, rowsShare(), 0.01f)
        screen.click("Menu")
        screen.click("Map", exact = true)
        settle(300)
        assertTrue(map() is MapFragment)
        assertEquals(0.7f, rowsShare(), 0.01f)
        try {
            screen.click("Menu")
            screen.click("Noční režim")
            settle(300)
            assertTrue(activity.getSharedPreferences("shared_pref_2", 0).getBoolean("night_mode_status", false))
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /** The row the current-row marker holds (highlighted; a passed departure blinks). */
    private fun currentRow(activity: XmlBaseActivity) =
        ((activity.supportFragmentManager.findFragmentById(R.id.fragment1) as XMLFragment).xmlViewModel.highlightListener!!.currentRow as StationItem).getName()

    /** The view of the row named [row], scrolled to (a view found earlier may be bound to another row since). */
    private fun rowView(activity: XmlBaseActivity, row: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.rows_list)
        return (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvName)?.text?.toString() == row }
        }
    }

    private fun tap(activity: XmlBaseActivity, row: String, column: Int) {
        rowView(activity, row).findViewById<View>(column).performClick()
        settle(300)
    }

    @Test
    fun timeModeRowTapsHighlightAndAKilometreTapShowsSeconds() {
        // The driver's start mode TIME; the local time 06:30: Praha hl.n. left at 06:05, Pečky leaves at 06:48
        val zone = TimeZone.getDefault()
        // in whole minutes, a zone java.time reads too (the train's SPO validities go through ZoneId.systemDefault())
        TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds((6 * 3600 + 30 * 60 - (System.currentTimeMillis() / 1000 % 86_400).toInt()) / 60 * 60)))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared_pref_2", 0)
        prefs.edit().putInt("start_auto_mode", 1).commit()
        try {
            val activity = openTrain1234()
            tap(activity, "Praha-Libeň", R.id.tvArrival)
            assertEquals("Praha-Libeň", currentRow(activity))
            // a departure past the next 3 h moves the highlight at once
            tap(activity, "Praha hl.n.", R.id.tvDeparture)
            assertEquals("Praha hl.n.", currentRow(activity))
            // one within them asks first
            tap(activity, "Pečky", R.id.tvDeparture)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Opravdu chcete odjet dříve?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle(300)
            assertEquals("Pečky", currentRow(activity))
            tap(activity, "Praha-Libeň", R.id.tvKm)
            assertEquals("06:11:00", rowView(activity, "Praha-Libeň").findViewById<TextView>(R.id.tvArrival).text.toString())
        } finally {
            TimeZone.setDefault(zone)
            prefs.edit().remove("start_auto_mode").commit()
        }
    }

    @Test
    fun ttpInfoTapOpensTheStationInfoDialog() {
        val activity = openTrain1234(LineOption.INTEGRATED)
        tap(activity, "Praha-Libeň", R.id.ivTtpInfo)
        val xml = activity.supportFragmentManager.findFragmentById(R.id.fragment1) as XMLFragment
        val dialog = xml.childFragmentManager.findFragmentByTag("StationInfoDialog") as StationInfoDialogFragment
        assertEquals("Praha-Libeň", dialog.requireView().findViewById<TextView>(R.id.tv_zst_info).text.toString())
        assertEquals(2, dialog.requireView().findViewById<RecyclerView>(R.id.rv_ttp_dialog).adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "w1280dp-h2000dp") // a tablet: with native graphics the dialog's list lays out only the rows that fit
    fun theSpoButtonOpensTheSpoDialogWithTheTrainsDayFilter() {
        // SPO records valid today, tomorrow and the day after; the train runs into the next day (TOMORROW), a choice
        // the driver keeps for it (the stored SPO check of its transport id, which the intent leaves empty)
        val today = java.time.LocalDate.now()
        fun record(id: Int, text: String, day: java.time.LocalDate) = """<SPORecord Record="$id" SPOTrackName="011" TrackSectionName="Praha - Kolín"
            FirstTrackSectionName="Praha-Libeň" SecondTrackSectionName="Úvaly" KmFrom="4.2" KmTo="22.1" SPOSpeed="50" Symbol="1" Text="$text">
            <SPOValidity ValidFrom="$day 00:00:00.0" ValidTo="$day 23:59:00.0"/></SPORecord>"""
        runBlocking { DatabaseInstance.getInstance(RuntimeEnvironment.getApplication()).spoCheckedDao.insert(SPOCheckedEntity(null, "", true)) }
        val activity = openTrain1234(LineOption.NORMAL_XML, record(901, "Výluka dnes", today) + record(902, "Výluka zítra", today.plusDays(1)) +
            record(903, "Výluka pozítří", today.plusDays(2)), FilterType.TOMORROW)
        val screen = ComposeTree(activity)
        screen.click("Menu")
        screen.click("SPO", exact = true)
        screen.waitForText("Výluka zítra")
        val day = java.time.format.DateTimeFormatter.ofPattern("d.M")
        assertTrue(screen.hasText("Platné pro ${today.format(day)} a ${today.plusDays(1).format(day)}"))
        assertTrue(screen.hasText("Výluka dnes"))
        assertFalse(screen.hasText("Výluka pozítří"))
        // a tapped record is acquainted: the count of the acquainted ones
        assertTrue(screen.texts().toString(), screen.hasText("Seznámeno: 0/2"))
        screen.click("901")
        screen.waitForText("Seznámeno: 1/2")
    }

    @Test
    fun aPhoneFixListsTheSpoUnder1000mNearestFirstOnTheIntegratedTimetable() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = openTrain1234(LineOption.INTEGRATED)
        // The train's file: SPO 901 runs from the crossing P1234 to the tunnel's start, 902 lies at the tunnel's end,
        // about 440 m on. A fix there lists both, nearest first; one at the crossing, 6.6 km back, 901 alone.
        val screen = ComposeTree(activity)
        screen.waitUntil("the SPO of the train's file", 15_000) { activity.spoLocationsViewModel.loaded }
        fun fix(latitude: Double, longitude: Double) = shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis()
                it.elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos() // a second on: the app asks for one fix a second
            })
        fix(50.0776, 14.6662)
        screen.waitForText("902  Praha-Běchovice - Úvaly", 15_000)
        assertEquals(listOf("902", "901"), activity.spoLocationsViewModel.recordsFlow.value.map { it.instructionId })
        screen.scrollTo("901  Praha-Libeň - Úvaly")
        screen.settle(1000)
        fix(50.0946, 14.5731)
        screen.waitUntil("901 alone") { activity.spoLocationsViewModel.recordsFlow.value.map { it.instructionId } == listOf("901") }
    }

    /** A JSON POST to the stub, as another driver's app sends it; the answer's body. */
    private fun post(path: String, json: String): String {
        val connection = java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun theMapShowsTheStubsTrainsAndAnOncomingTrainInTheWarningPanel() {
        // the alert's sound: one second long for Robolectric's media player, which knows no length of its own
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The driver signed in and registered on train 1234, as the main screen leaves it
        val repository = ((app as EtdApp).generatedComponent() as AppModule).ietdRepositoryProvider.get()
        runBlocking {
            (repository as EVMERIORepository).userDao.insertUser(UserEntity(null, "token", "Jan Novák", "D001", "12345", "T1", "fcm-token", null, null))
            repository.sendRegistration("1234", "PA-CZ54-1234-2026", "TT_1234.xml", "ČD", false)
        }
        // train 771's driver at Úvaly, down the line, as the stub knows him from his own move
        val key = JsonParser.parseString(post("api/registration", """{"driver_ic":"D002","train_number":"771"}""")).asJsonObject["registrationKey"].asString
        post("api/move/v3", """{"driver_ic":"D002","registrationKey":"$key","lat":50.0733,"lng":14.7306}""")

        val activity = openTrain1234(LineOption.INTEGRATED)
        try {
            // the phone's fix at Praha-Libeň; the quick refresh of the menu asks the stub for the trains at once
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.1003; longitude = 14.4906; time = System.currentTimeMillis() })
            val screen = ComposeTree(activity)
            screen.click("Menu")
            screen.click("Zrychlená obnova")
            val warnings = activity.findViewById<RecyclerView>(R.id.rv_ongoing_trains)
            val end = System.currentTimeMillis() + 15_000
            while (warnings.childCount == 0 && System.currentTimeMillis() < end) settle(200)
            val map = activity.supportFragmentManager.findFragmentById(R.id.fragmentMap) as MapFragment
            assertEquals(listOf("č. vlaku: 771"), map.mapControllerUI.googleMap.markers.mapNotNull { it.title })
            // the oncoming train in the warning panel, its distance along the line in metres, and the sound alert's stop button
            assertEquals("771", warnings.getChildAt(0).findViewById<TextView>(R.id.tv_train_number_map_warning).text.toString())
            assertEquals(true, Regex("\\d+m").matches(warnings.getChildAt(0).findViewById<TextView>(R.id.tv_distance_map_warning).text))
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fab_sound_stop).visibility)
            // the stop button ends the alert, and the next refresh, with the same train near, does not sound it again
            val alert = activity.mainViewModel.mapVisibilityController.soundAlertController
            val before = alert.alertTrains
            activity.findViewById<View>(R.id.fab_sound_stop).performClick()
            val until = System.currentTimeMillis() + 15_000
            while (alert.alertTrains === before && System.currentTimeMillis() < until) settle(200)
            assertTrue(alert.alertTrains !== before && alert.alertTrains.isNotEmpty())
            assertEquals(false, alert.isAlertActive.value)
        } finally {
            // Left open like the other timetables here: once an integrated timetable is destroyed, the next one's phone fix
            // no longer reaches its SPO list. Its quick refresh stops, and the database (it outlives the test) loses the driver.
            activity.mainViewModel.pulseManager.pulseController.stop()
            runBlocking { (repository as EVMERIORepository).userDao.deleteAll() }
        }
    }

    @Test
    fun gpsFixesMoveTheCurrentRowAndGiveTheApproachingStationAndTheTunnelDistance() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the driver shows the GPS delay in the header (a setting, off by default)
        val prefs = app.getSharedPreferences("shared_pref_2", 0)
        prefs.edit().putBoolean("allow_gps_delay", true).commit()
        val activity = try { openTrain1234(LineOption.INTEGRATED) } finally { prefs.edit().remove("allow_gps_delay").commit() }
        fun fix(longitude: Double, second: Long) = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.0797; this.longitude = longitude; time = System.currentTimeMillis(); elapsedRealtimeNanos = second * 1_000_000_000L
        }
        val xml = activity.supportFragmentManager.findFragmentById(R.id.fragment1) as XMLFragment
        assertNotEquals("Praha-Běchovice", (xml.xmlViewModel.highlightListener?.currentRow as StationItem?)?.getName())
        // At Praha-Běchovice, then about 60 m on towards Úvaly: the station passed within 100 m becomes the current row
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.simulateLocation(fix(14.6262, 100))
        settle(300)
        val ahead = fix(14.6270, 102)
        gps.simulateLocation(ahead)
        settle(500)
        assertEquals("Praha-Běchovice", currentRow(activity))
        assertNotNull(activity.mainViewModel.stateHolder.delayData.value) // the delay at the passed station, for the header
        assertEquals("Úvaly", activity.mainViewModel.uiState.approachingItem.value!!.getDisplayName())
        // the header shows the train and its route, the approaching station with its times, and the delay
        val header = (activity.supportFragmentManager.findFragmentById(R.id.fragment_header) as HeaderFragment).binding
        assertEquals("1234|Praha hl.n. - Kolín", "${header.headerTrainNumber.text}|${header.headerRoute.text}")
        assertEquals("Úvaly 06:28 06:29", header.currentStation.let { "${it.stationName.text} ${it.arrival.text} ${it.departure.text}" })
        assertEquals(View.VISIBLE, header.tvDelayHeaderFragment.visibility)
        assertTrue(Regex("[+-]?\\d+ min").matches(header.tvDelayHeaderFragment.text))
        // the distance to the tunnel's start (the stub's tunnel T1 past Běchovice) under the rows
        val tunnel = Location("").apply { latitude = 50.0780; longitude = 14.6600 }
        ComposeTree(activity).waitForText("${ahead.distanceTo(tunnel).roundToInt()}m", 5_000)
    }

    @Test
    fun theHeadersGpsStatusFollowsTheFixesAndShowsTheTunnel() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = openTrain1234(LineOption.INTEGRATED)
        val view = activity.findViewById<View>(R.id.gps_status_view)
        fun shows(colour: Int) = assertEquals(activity.getColor(colour), (view.background as ColorDrawable).color)
        shows(R.color.textcolorGray) // searching: no fix yet
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        fun fix(longitude: Double, second: Long) = gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.0797; this.longitude = longitude; time = System.currentTimeMillis(); elapsedRealtimeNanos = second * 1_000_000_000L
        })
        fix(14.6262, 100)
        settle(300)
        shows(R.color.colorGreenDark)
        // the driver's tunnel button: the ride is in the tunnel (T1 ahead), and stays shown so while no fix comes
        activity.findViewById<View>(R.id.fab_toggle_tunnel).performClick()
        settle(300)
        shows(R.color.color_cd_dark_blue)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        shows(R.color.color_cd_dark_blue)
        // out of the tunnel: a fix is good again, and 20 s without one lose the signal
        fix(14.6270, 102)
        settle(300)
        fix(14.6280, 104)
        settle(300)
        shows(R.color.colorGreenDark)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        shows(R.color.colorRed)
    }

    @Test
    fun theGpsBoxsFixesFromTheLocationHubMoveTheCurrentRowAfterThePhonesHaveHadTheirThreeSeconds() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = openTrain1234(LineOption.INTEGRATED)
        // the box's positions as GPSCOM records them in the location hub
        val box = ((app as EtdApp).generatedComponent() as AppModule).locationSharedManagerProvider.get().locationStore
        fun fix(provider: String, longitude: Double, second: Long) = Location(provider).apply {
            latitude = 50.0797; this.longitude = longitude; time = System.currentTimeMillis(); elapsedRealtimeNanos = second * 1_000_000_000L
        }
        box.record(fix("bluetooth", 14.6262, 100))
        settle(300)
        box.record(fix("bluetooth", 14.6270, 102))
        settle(500)
        assertEquals("Praha-Běchovice", currentRow(activity))
        // a phone fix: the box's next one is dropped, until three seconds have passed
        val ride = activity.mainViewModel.rideController
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix(LocationManager.GPS_PROVIDER, 14.6280, 104))
        settle(300)
        box.record(fix("bluetooth", 14.6290, 105))
        settle(300)
        assertEquals(LocationManager.GPS_PROVIDER, ride.locationData.value?.provider)
        settle(3000)
        box.record(fix("bluetooth", 14.6330, 108))
        settle(300)
        assertEquals("bluetooth", ride.locationData.value?.provider)
    }

    @Test
    fun aD3RideSendsTheNotificationStatusWithItsPositionAndARefusalStopsIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val repository = ((app as EtdApp).generatedComponent() as AppModule).ietdRepositoryProvider.get() as EVMERIORepository
        fun driver(ic: String) = runBlocking {
            repository.userDao.deleteAll()
            repository.userDao.insertUser(UserEntity(null, "token", "Jan Novák", ic, "12345", "T1", "fcm-token", null, null))
            repository.reloadUserObject()
        }
        driver("D001")
        // the stub knows the driver's train and position from his registration and move, as the map's refresh sends them
        val key = JsonParser.parseString(post("api/registration", """{"driver_ic":"D001","train_number":"1234"}""")).asJsonObject["registrationKey"].asString
        post("api/move/v3", """{"driver_ic":"D001","registrationKey":"$key","lat":50.0797,"lng":14.6262}""")
        fun alertsOn() = JsonParser.parseString(post("api/trains", "{}")).asJsonArray.map { it.asJsonObject }
            .single { it["driver_ic"].asString == "D001" }["sound_alert_enabled"].asBoolean
        try {
            val activity = openTrain1234(LineOption.INTEGRATED, d3 = true)
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.0797; longitude = 14.6262; time = System.currentTimeMillis() })
            settle(300)
            // to the background: inactive; back: active
            opened.pause()
            settle(1000)
            assertFalse(alertsOn())
            opened.resume()
            settle(1000)
            assertTrue(alertsOn())
            // the stub refuses a status without the driver (400): no more status updates for this ride
            driver("")
            opened.pause()
            settle(1000)
            assertEquals(null, activity.mainViewModel.notificationSender)
            opened.resume()
        } finally {
            runBlocking { repository.userDao.deleteAll() }
        }
    }

    @Test
    fun reportObligationsAskAtStationsWithAReportDistanceAndTheAnswersReachTheServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // a signed-in driver (the station data and the reports go out in his name)
        val users = DatabaseInstance.getInstance(app).userDao
        runBlocking { users.insertUser(UserEntity(null, "token", "Jan Novák", "D001", "12345", "T1", "fcm-token", null, null)) }
        server.crossingQuittances.clear()
        try {
            val activity = openTrain1234(LineOption.INTEGRATED)
            // the report button is hidden until an obligation shows it
            assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_display_dialog).visibility)
            // the manual mode from the header's mode spinner
            activity.findViewById<android.widget.Spinner>(R.id.spinner_choose_mode_header_fragment).setSelection(2)
            settle(300)
            assertEquals(LocationSource.MANUAL, activity.mainViewModel.liveDataHolder.currentModeLiveData.value)
            val screen = ComposeTree(activity)
            screen.click("Menu")
            screen.click("Ohlašovací povinnost")
            // At Praha-Běchovice (the stub's data for it: report within 500 m), then 60 m on: its warning dialog
            fun fix(longitude: Double, second: Long) = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 50.0797; this.longitude = longitude; time = System.currentTimeMillis(); elapsedRealtimeNanos = second * 1_000_000_000L
            }
            val gps = shadowOf(app.getSystemService(LocationManager::class.java))
            gps.simulateLocation(fix(14.6262, 100))
            settle(1000)
            gps.simulateLocation(fix(14.6270, 102))
            settle(500)
            val dialogs = (activity.supportFragmentManager.findFragmentById(R.id.fragment1) as XMLFragment).childFragmentManager
            val warning = dialogs.findFragmentByTag("DIALOG_ALERT_OBLIGATION_") as app.dialogs.WarningDialogFragment
            assertEquals("Praha-Běchovice", warning.textStation.text.toString())
            // its button opens the departure confirmation, whose confirm sends the report
            warning.btnConfirm.performClick()
            settle(500)
            (dialogs.findFragmentByTag("DIALOG_CHOOSE_OBLIGATION_RESULT") as app.dialogs.AgreementDialogFragment).btnConfirm.performClick()
            fun answer(count: Int): com.google.gson.JsonObject {
                val end = System.currentTimeMillis() + 5_000
                while (server.crossingQuittances.size < count && System.currentTimeMillis() < end) settle(200)
                return server.crossingQuittances[count - 1]
            }
            assertEquals("Praha-Běchovice", answer(1)["stationName"].asString)
            assertTrue(answer(1)["decision"].asBoolean)
            // Nearing Úvaly: its station data is fetched 2 km before it (the nearest station); within its next-line
            // distance (1500 m) the report button shows, within its alert distance (500 m) its warning dialog
            val button = activity.findViewById<View>(R.id.btn_display_dialog)
            gps.simulateLocation(fix(14.7026, 300).apply { latitude = 50.0740 })
            settle(1000)
            gps.simulateLocation(fix(14.7166, 350).apply { latitude = 50.0737 })
            settle(500)
            assertEquals(View.VISIBLE, button.visibility)
            assertEquals("Potvrzení odjezdu", (button as TextView).text.toString())
            gps.simulateLocation(fix(14.7264, 380).apply { latitude = 50.0733 })
            settle(500)
            val uvaly = dialogs.findFragmentByTag("DIALOG_ALERT_OBLIGATION_") as app.dialogs.WarningDialogFragment
            assertEquals("Úvaly", uvaly.textStation.text.toString())
            uvaly.btnConfirm.performClick()
            settle(500)
            (dialogs.findFragmentByTag("DIALOG_CHOOSE_OBLIGATION_RESULT") as app.dialogs.AgreementDialogFragment).btnConfirm.performClick()
            assertEquals("Úvaly", answer(2)["stationName"].asString)
            // 300 m before Český Brod (its data fetched) the driver picks it by hand: the report button
            gps.simulateLocation(fix(14.8539, 500).apply { latitude = 50.0745 })
            settle(1000)
            tap(activity, "Český Brod", R.id.tvArrival)
            assertEquals("Český Brod", currentRow(activity))
            assertEquals(View.VISIBLE, button.visibility)
            button.performClick()
            settle(500)
            (dialogs.findFragmentByTag("DIALOG_CHOOSE_OBLIGATION_RESULT") as app.dialogs.AgreementDialogFragment).btnReject.performClick()
            assertEquals("Český Brod", answer(3)["stationName"].asString)
            assertFalse(answer(3)["decision"].asBoolean)
        } finally {
            runBlocking { users.deleteAll() }
        }
    }

    @Test
    fun pushMessagesMoveATrainShowTheHeaderBannersAndAnUnregistrationClosesTheTimetable() {
        val activity = openTrain1234(LineOption.INTEGRATED)
        // each message as Firebase hands it to the app's messaging service, which relays it to the open screen
        val service = Robolectric.buildService(cz.melterel.etd.model.network.firebase.MyFirebaseMessagingService::class.java).get()
        fun push(vararg data: Pair<String, String>) {
            service.onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("etd@fcm.googleapis.com").setData(mapOf(*data)).build())
            settle(300)
        }
        // another driver's train moved: its marker on the map
        push("type" to "MOVE", "driver_ic" to "D002", "train_number" to "771", "latitude" to "50.0733", "longitude" to "14.7306", "show_map" to "true")
        val map = activity.supportFragmentManager.findFragmentById(R.id.fragmentMap) as MapFragment
        assertEquals(listOf("č. vlaku: 771"), map.mapControllerUI.googleMap.markers.mapNotNull { it.title })
        // a second train's move adds its marker; its move with delete removes it again
        push("type" to "MOVE", "driver_ic" to "D003", "train_number" to "40601", "latitude" to "50.0745", "longitude" to "14.8581", "show_map" to "true")
        assertEquals(listOf("č. vlaku: 771", "č. vlaku: 40601"), map.mapControllerUI.googleMap.markers.mapNotNull { it.title })
        push("type" to "MOVE", "driver_ic" to "D003", "train_number" to "40601", "latitude" to "50.0745", "longitude" to "14.8581", "delete" to "true")
        assertEquals(listOf("č. vlaku: 771"), map.mapControllerUI.googleMap.markers.mapNotNull { it.title })
        // a removal of a train not on the map adds nothing
        push("type" to "MOVE", "driver_ic" to "D004", "train_number" to "850", "latitude" to "50.0745", "longitude" to "14.8581", "delete" to "true")
        assertEquals(listOf("č. vlaku: 771"), map.mapControllerUI.googleMap.markers.mapNotNull { it.title })
        // the banners over the header: the message, its button, and the ZOB button for a new ZOB only
        val banner = (activity.supportFragmentManager.findFragmentById(R.id.fragment_header_top_line)
            as cz.melterel.etd.xmlttp.fragments.headertopline.HeaderTopLineFragment).binding.headerFirebase
        for ((type, texts) in listOf("NEW_ZOB" to "Nové zob|ZOBRAZIT SEZNAM|0", "NEW_VV" to "Nový VV|ZOBRAZIT SEZNAM|8",
                "TRAIN_FINISH_ROUTE" to "Ukončení jízdy|Načíst tjř|8", "NEW_TJR" to "Nové TJŘ|Načíst tjř|8")) {
            push("type" to type, "zob_id" to "7")
            assertEquals(View.VISIBLE, banner.root.visibility)
            assertEquals(texts, "${banner.title.text}|${banner.subtitle.text}|${banner.btnOpenZobActivity.visibility}")
            if (type == "NEW_ZOB") {
                // 'ZOBRAZIT SEZNAM' opens the train's documents
                banner.subtitle.performClick()
                settle(500)
                val rows = activity.supportFragmentManager.findFragmentById(R.id.fragment1) as XMLFragment
                assertNotNull(rows.childFragmentManager.findFragmentByTag("DialogChooseVD"))
                // its ZOB button opens the new ZOB
                banner.btnOpenZobActivity.performClick()
                val zob = shadowOf(activity).nextStartedActivity
                assertEquals(cz.melterel.etd.zob.ui.ZobActivity::class.java.name, zob.component!!.className)
                assertEquals(7L, zob.getLongExtra("zob_id", 0))
            }
        }
        // an unregistration closes the timetable, with no train for the main screen
        assertFalse(activity.isFinishing)
        push("type" to "UN_REGISTRATION")
        assertTrue(activity.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // 'Načíst tjř' hands the main screen the train to load again
        banner.subtitle.performClick()
        assertEquals(1, shadowOf(activity).resultCode)
        assertEquals(1234, shadowOf(activity).resultIntent.getIntExtra("train_number", 0))
    }
}
